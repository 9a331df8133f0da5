package com.renneza.ui.appwidget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.appwidget.GetChildAppWidgetIdsUseCase
import app.appwidget.UpdateChildAppWidgetUseCase
import app.appwidget.GetLastChildWidgetUpdatedAtUseCase
import java.time.Instant
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import user.UpdateUserUseCase

/**
 * Refreshes the kid widgets once a day. Every run reschedules the next one, so the chain stops
 * once no widget remains.
 */
class UpdateChildWidgetWork(
    appContext: Context,
    workerParams: WorkerParameters,
    private val getLastChildWidgetUpdatedAt: GetLastChildWidgetUpdatedAtUseCase,
    private val getChildAppWidgetIds: GetChildAppWidgetIdsUseCase,
    private val updateUserUseCase: UpdateUserUseCase,
    private val updateChildAppWidget: UpdateChildAppWidgetUseCase
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Widgets are refreshed at most once per calendar day, judged by the stored last update date.
     * A failed lookup of widget ids counts as no widgets, and the next run is still scheduled.
     */
    override suspend fun doWork() =
        try {
            // Get all the id's for the widgets
            val widgetIds = getChildAppWidgetIds().getOrElse { emptyList() }
            // Check if we have kid widgets
            if (widgetIds.isNotEmpty()) {
                // Get the last updated date
                val updatedAt = getLastChildWidgetUpdatedAt()

                // Check if the last update date is different
                if (updatedAt.isSuccess && updatedAt.getOrThrow().isDifferentDay()) {
                    // Update the user status
                    updateUserUseCase()
                    // Update kid widgets
                    widgetIds.forEach { widgetId ->
                        updateChildAppWidget(widgetId)
                    }
                }
            }

            // Schedule next day update
            scheduleDailyUpdate(applicationContext)

            // Indicate whether the work finished successfully with the Result
            ListenableWorker.Result.success()
        } catch (e: Exception) {
            // An exception skips scheduleDailyUpdate above, so this run does not enqueue the next
            // day's work.
            ListenableWorker.Result.retry()
        }

    /**
     * Check if the date passed in parameter is different from the current day.
     *
     * @return true if the [OffsetDateTime.getDayOfYear] of this date and of
     * [OffsetDateTime.now] are different.
     */
    private fun OffsetDateTime.isDifferentDay(): Boolean = OffsetDateTime.now().dayOfYear != dayOfYear

    /**
     * Delay example: at 22:00 with minute 5 and second 30 picked, the target is 00:05:30 the next
     * day, giving 7,530,000 ms. REPLACE keeps only one pending run under the work name.
     */
    companion object {

        //region properties

        private const val DAILY_UPDATE_WORK_NAME = "DailyUpdateChildWidget"

        //endregion

        //region methods

        /**
         * Cancels the work that handles the daily update of the kid widgets
         *
         * @param context will cancel the job associated to it
         */
        fun cancelDailyUpdate(context: Context) {
            // Retrieve the WorkManager and cancel the work with the associated name
            WorkManager.getInstance(context)
                .cancelUniqueWork(DAILY_UPDATE_WORK_NAME)
        }

        /**
         * Schedule a new daily update of the kid widget
         *
         * @param context will schedule work according to the context
         */
        fun scheduleDailyUpdate(context: Context) {
            // Check if we don't have any kid widget to not schedule a new work
            val hasNoWidgets = ChildWidget.getWidgetIds(context).isEmpty()
            // With no widgets left nothing is enqueued, so the self-rescheduling daily chain ends
            // here.
            if (hasNoWidgets) return

            // Start the work but retrieve the reference to the WorkManager
            // first.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    DAILY_UPDATE_WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequest.Builder(UpdateChildWidgetWork::class.java)
                        .setInitialDelay(
                            calculateDelayToNextUpdate(),
                            TimeUnit.MILLISECONDS
                        )
                        .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            10_000,
                            TimeUnit.MILLISECONDS
                        )
                        .addTag(DAILY_UPDATE_WORK_NAME)
                        .build()
                )
        }

        /**
         * Method used to calculate the time to the next update.
         * The calculated duration is until a random time between 00:01 and 00:10,
         * 1 day later.
         *
         * @return the duration in milliseconds.
         */
        private fun calculateDelayToNextUpdate(): Long {
            // 1. Set the scheduled time to a random time between 00:01 and 00:10
            // 2. Add one day to this time because we want to
            // schedule the notification the next day
            val midnight = OffsetDateTime.now()
                .plusDays(1)
                .withHour(0)
                .withMinute(Random.nextInt(1, 10))
                .withSecond(Random.nextInt(0, 60))
                .toInstant()
                .toEpochMilli()

            // The additional time to the current time
            // for the workManager to conclude his next work.
            return midnight - Instant.now().toEpochMilli()
        }

        //endregion
    }
}
