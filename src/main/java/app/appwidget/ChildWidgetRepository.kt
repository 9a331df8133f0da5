/*
 * Every DAO call is wrapped in withContext(Dispatchers.IO), so a caller on the main thread
 * suspends while the blocking query runs on the IO pool, then resumes with its result.
 */
package app.appwidget

import app.content.dao.ChildWidgetDao
import app.entity.ChildWidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The child widgets' rows (one per placed widget), read and written off the main thread. */
class ChildWidgetRepository(private val dao: ChildWidgetDao) {

    suspend fun save(widget: ChildWidgetEntity) = withContext(Dispatchers.IO) { dao.insert(widget) }

    /**
     * Null when no row has this widget id; GetChildWidgetUseCase turns that null into a failed
     * Result.
     */
    suspend fun get(appWidgetId: Int): ChildWidgetEntity? = withContext(Dispatchers.IO) { dao.getById(appWidgetId) }

    suspend fun getAll(): List<ChildWidgetEntity> = withContext(Dispatchers.IO) { dao.getAll() }

    suspend fun delete(appWidgetId: Int) = withContext(Dispatchers.IO) { dao.deleteById(appWidgetId) }

    suspend fun deleteAll() = withContext(Dispatchers.IO) { dao.deleteAll() }
}
