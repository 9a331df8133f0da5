package com.renneza.ui.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.room.Room
import com.renneza.R
import com.renneza.data.RennezaDatabase
import com.renneza.ui.IntroActivity
import com.renneza.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.MyPageJobs
import java.time.Duration

/** Issue 17 (J47): the child widget configured on the home screen, drawn, tapped and refreshed. */
class ChildWidgetTest : MyPageJobs() {

    private val widgetId = 7
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))
    private fun widget() = manager.getViewFor(widgetId)
    private fun name() = widget()?.findViewById<TextView>(R.id.kid_name_text)?.text?.toString()

    /** The launcher's part: the widget is placed, and the system tells the provider. */
    private fun place() {
        val provider = ComponentName(app, ChildWidget::class.java)
        manager.bindAppWidgetId(widgetId, provider)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider))
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
    }

    /** Without a signed-in user the children can't be loaded: placement is cancelled and the intro opens. */
    @Test
    fun configureWithoutSignInOpensIntro() {
        val configure = launch<ChildWidgetConfigureActivity>(ChildWidgetConfigureActivity.createIntent(app, 8))
        assertEquals(IntroActivity::class.java.name, nextIntent().component!!.className)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(configure).resultCode)
        assertEquals(true, configure.isFinishing)
    }
}
