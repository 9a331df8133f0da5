package app.content.dao

import app.entity.ChildWidgetEntity

/** One row per home-screen child widget; implemented by [ChildWidgetDaoImpl]. */
abstract class ChildWidgetDao {
    abstract fun insert(widget: ChildWidgetEntity)

    abstract fun deleteById(widgetId: Int)

    abstract fun deleteAll()

    abstract fun getById(widgetId: Int): ChildWidgetEntity?

    abstract fun getAll(): List<ChildWidgetEntity>
}
