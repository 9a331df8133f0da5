/*
 * Renders a home-screen widget for one child or, when no child is set, an empty placeholder. Both
 * public functions hand off to private versions that switch to the main thread, build new
 * RemoteViews from the same layout, set a tap target on the content area and push the result
 * through AppWidgetManager. The child version also starts an asynchronous Glide image load that
 * updates the widget a second time once the bitmap arrives.
 */
package com.renneza.ui.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.renneza.R
import com.renneza.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FLAG_IMMUTABLE exists only from API 23, so older devices get no flags.
 */
private val pendingIntentFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

suspend fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    kidId: Int,
    name: String,
    kidInfo: String,
    kidImage: String,
) {
    updateAppWidgetInternal(context, appWidgetManager, appWidgetId, kidId, name, kidInfo, kidImage)
}

suspend fun updateEmptyAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    updateEmptyAppWidgetInternal(context, appWidgetManager, appWidgetId)
}

private suspend fun updateAppWidgetInternal(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    kidId: Int,
    name: String,
    kidInfo: String,
    kidImage: String,
) = withContext(Dispatchers.Main) {
    val views = RemoteViews(context.packageName, R.layout.appwidget_child)

    views.setTextViewText(R.id.empty_text, "")
    views.setTextViewText(R.id.kid_name_text, name)
    views.setTextViewText(R.id.kid_info_text, kidInfo)

    // Using appWidgetId as the request code gives each widget its own PendingIntent, because
    // extras are ignored when the system matches PendingIntents, so two widgets showing different
    // kids would otherwise share one.
    val openPendingIntent = PendingIntent.getActivity(
        context, appWidgetId, MainActivity.createKidIntent(context, kidId), pendingIntentFlags)
    views.setOnClickPendingIntent(R.id.content_layout, openPendingIntent)

    // Glide must be started on the main thread, which withContext guarantees; the AppWidgetTarget
    // puts the bitmap into these views and pushes them again once loaded, so the update below
    // shows the text first and the image later.
    Glide.with(context.applicationContext)
        .asBitmap()
        .load(kidImage)
        .into(AppWidgetTarget(context, R.id.child_image, views, appWidgetId))

    appWidgetManager.updateAppWidget(appWidgetId, views)
}

private suspend fun updateEmptyAppWidgetInternal(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
) = withContext(Dispatchers.Main) {
    val views = RemoteViews(context.packageName, R.layout.appwidget_child)

    views.setTextViewText(R.id.empty_text, context.getString(R.string.widget_empty_message))
    views.setTextViewText(R.id.kid_name_text, "")
    views.setTextViewText(R.id.kid_info_text, "")
    views.setImageViewBitmap(R.id.child_image, null)

    // Tapping an empty widget opens configuration for this widget ID instead of the main screen.
    val pendingIntent = PendingIntent.getActivity(
        context, appWidgetId, ChildWidgetConfigureActivity.createIntent(context, appWidgetId), pendingIntentFlags)
    views.setOnClickPendingIntent(R.id.content_layout, pendingIntent)

    appWidgetManager.updateAppWidget(appWidgetId, views)
}
