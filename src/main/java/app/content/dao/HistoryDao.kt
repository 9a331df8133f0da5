package app.content.dao

import app.entity.SearchHistoryEntity
import io.reactivex.Flowable

/** Searches the user ran, by type; implemented by [SearchHistoryDao]. */
abstract class HistoryDao {
    abstract fun insert(history: SearchHistoryEntity)

    /** The last [limit] distinct queries of [type], newest first; re-emits on every change. */
    abstract fun getRecentSearches(type: String, limit: Int): Flowable<List<String>>
}
