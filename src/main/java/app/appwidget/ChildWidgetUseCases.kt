package app.appwidget

import app.entity.ChildWidgetEntity
import java.time.OffsetDateTime
import user.GetKidsUseCase

/** Saves a configured widget's row. */
class AddChildWidgetUseCase(private val repository: ChildWidgetRepository) {
    suspend operator fun invoke(widget: ChildWidgetEntity) = repository.save(widget)
}

typealias SaveChildWidgetUseCase = AddChildWidgetUseCase

/** The row of one widget; a failure when the widget has no row (not configured yet). */
class GetChildWidgetUseCase(private val repository: ChildWidgetRepository) {
    suspend operator fun invoke(appWidgetId: Int): Result<ChildWidgetEntity> = runCatching {
        repository.get(appWidgetId) ?: throw NoSuchElementException("no child widget $appWidgetId")
    }
}

/** Deletes the row of a removed widget. */
class DeleteChildWidgetUseCase(private val repository: ChildWidgetRepository) {
    suspend operator fun invoke(appWidgetId: Int) = repository.delete(appWidgetId)
}

/** Deletes every widget row (on logout). */
class DeleteAllChildWidgetsUseCase(private val repository: ChildWidgetRepository) {
    suspend operator fun invoke() = repository.deleteAll()
}

/** The ids of the placed child widgets. */
class GetChildAppWidgetIdsUseCase(private val manager: ChildWidgetManager) {
    suspend operator fun invoke(): Result<List<Int>> = runCatching { manager.getAppWidgetIds() }
}

/** When the widgets' children were last refreshed (the latest of the rows); a failure when there are no rows. */
class GetLastChildWidgetUpdatedAtUseCase(private val repository: ChildWidgetRepository) {
    suspend operator fun invoke(): Result<OffsetDateTime> = runCatching {
        repository.getAll().maxOf { it.kidLastUpdatedAt }
    }
}

/**
 * Refreshes a widget's row from the signed-in user's children (name, info, picture) and draws it;
 * with no id, every placed widget.
 */
class UpdateChildAppWidgetUseCase(
    private val manager: ChildWidgetManager,
    private val getKidsUseCase: GetKidsUseCase,
    private val repository: ChildWidgetRepository,
) {
    suspend operator fun invoke(appWidgetId: Int) {
        var widget = repository.get(appWidgetId)
        if (widget != null) {
            val kid = getKidsUseCase().getOrNull()?.find { it.kidId == widget!!.kidId }
            if (kid != null) {
                widget = widget.copy(
                    kidImageUrl = kid.profileImageUrl,
                    kidFullname = kid.fullname,
                    kidUsername = kid.feedScreenName,
                    kidLastUpdatedAt = OffsetDateTime.now()
                )
                repository.save(widget)
            }
        }
        manager.draw(appWidgetId, widget)
    }

    suspend operator fun invoke() {
        manager.getAppWidgetIds().forEach { invoke(it) }
    }

    suspend fun execute() = invoke()
}

typealias UpdateAllChildAppWidgetsUseCase = UpdateChildAppWidgetUseCase
typealias UpdateChildWidgetsUseCase = UpdateChildAppWidgetUseCase
