/*
 * Keeps child home-screen widgets filled with a child's name, username and image. Each system
 * callback starts a coroutine on a shared background scope and returns without waiting for it.
 * Updates load each widget's saved record and draw either the child's details or an empty layout.
 * Adding the first widget schedules a daily refresh, and removing the last one cancels it. Other
 * code can force a redraw of every placed widget through the companion's update broadcast.
 */
package com.renneza.ui.appwidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.appwidget.DeleteChildWidgetUseCase
import app.appwidget.GetChildWidgetUseCase
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.language.CrashLogger
import app.appwidget.UpdateChildAppWidgetUseCase

class ChildWidget : HiltChildWidgetBase() {

    /**
     * Each use case is reached through its getter, so it is created the first time a callback
     * needs it and that Lazy reuses it after that.
     */
    @Inject
    lateinit var getChildWidgetUseCaseLazy: Lazy<GetChildWidgetUseCase>

    private val getChildWidgetUseCase get() = getChildWidgetUseCaseLazy.get()

    @Inject
    lateinit var deleteChildWidgetUseCaseLazy: Lazy<DeleteChildWidgetUseCase>

    private val deleteChildWidgetUseCase get() = deleteChildWidgetUseCaseLazy.get()

    @Inject
    lateinit var updateChildAppWidgetUseCaseLazy: Lazy<UpdateChildAppWidgetUseCase>

    private val updateChildAppWidgetUseCase get() = updateChildAppWidgetUseCaseLazy.get()

    /**
     * With a SupervisorJob, one failed callback does not cancel the scope, so later callbacks can
     * still launch; uncaught errors are only logged.
     */
    private val scope = SupervisorJob()
    private val exceptionHandler = CoroutineExceptionHandler { _, e ->
        CrashLogger.logException(e)
    }
    private val coroutineScope = CoroutineScope(Dispatchers.Default + scope + exceptionHandler)

    private suspend fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
    ) {
        // A failed lookup and a missing record are handled alike: both show the empty layout.
        val data = getChildWidgetUseCase(appWidgetId).getOrNull()
        if (data == null) {
            updateEmptyAppWidget(context, appWidgetManager, appWidgetId)
        } else {
            updateAppWidget(
                context = context,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId,
                kidId = data.kidId,
                name = data.kidFullname,
                kidInfo = data.kidUsername,
                kidImage = data.kidImageUrl
            )
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id loads in its own async child; if one throws, the rest of that launch is
        // cancelled and the handler logs the error.
        coroutineScope.launch {
            appWidgetIds.map {
                async {
                    updateAppWidget(context, appWidgetManager, it)
                }
            }.awaitAll()
        }
    }

    override fun onEnabled(context: Context) {
        coroutineScope.launch {
            UpdateChildWidgetWork.scheduleDailyUpdate(context)
            updateChildAppWidgetUseCase()
        }
    }


    /**
     * Each removed widget's stored record is deleted in parallel, in the same way as onUpdate.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        coroutineScope.launch {
            appWidgetIds.map {
                async {
                    deleteChildWidgetUseCase(it)
                }
            }.awaitAll()
        }
    }

    /**
     * Unlike the other callbacks, this runs synchronously and stops the daily work that onEnabled
     * scheduled.
     */
    override fun onDisabled(context: Context) {
        UpdateChildWidgetWork.cancelDailyUpdate(context)
    }

    companion object {
        fun getWidgetIds(context: Context): IntArray {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context, ChildWidget::class.java))
            return widgetIds
        }

        /**
         * If no widgets are placed, the id array is empty and onUpdate has nothing to redraw.
         */
        fun sendUpdateBroadcast(context: Context) {
            val ids = getWidgetIds(context)
            val update = Intent(context, ChildWidget::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            context.sendBroadcast(update)
        }
    }
}
