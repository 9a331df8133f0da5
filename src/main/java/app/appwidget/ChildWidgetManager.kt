package app.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import app.entity.ChildWidgetEntity
import com.renneza.ui.appwidget.ChildWidget
import com.renneza.ui.appwidget.updateAppWidget
import com.renneza.ui.appwidget.updateEmptyAppWidget

/** The placed child widgets on the home screen: their ids, and drawing one from its row. */
class ChildWidgetManager(private val context: Context) {

    fun getAppWidgetIds(): List<Int> = ChildWidget.getWidgetIds(context).toList()

    /** Draws the widget from [widget], or the empty widget (tap opens configuration) when null. */
    suspend fun draw(appWidgetId: Int, widget: ChildWidgetEntity?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (widget == null) {
            updateEmptyAppWidget(context, appWidgetManager, appWidgetId)
        } else {
            updateAppWidget(context, appWidgetManager, appWidgetId, widget.kidId, widget.kidFullname,
                widget.kidUsername, widget.kidImageUrl)
        }
    }
}
