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
import org.junit.Ignore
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

    @Ignore("left open: the configuration list does not show the two children yet")
    @Test
    fun widgetIsConfiguredShownTappedAndRefreshed() {
        signedIn("j47mom", kids = listOf("Mina", "Joon"))
        place()
        until("the empty widget is drawn") { widget()?.let { texts(it) }?.contains(app.getString(R.string.widget_empty_message)) == true }

        // The empty widget's tap opens the configuration for this widget; the second child is chosen.
        widget()!!.findViewById<View>(R.id.content_layout).performClick()
        val configure = next<ChildWidgetConfigureActivity>()
        until("both children are listed") { configure.texts().any { "Joon" in it } && configure.texts().any { "Mina" in it } }
        click(configure.window.decorView, configure.texts().first { "Joon" in it })
        until("the configuration closes") { configure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        until("the widget shows the child") { name() == "Joon" }

        // Its tap opens the app on that child.
        val joon = call("GET", "users").getJSONObject("user").getJSONArray("kids").getJSONObject(1)
        widget()!!.findViewById<View>(R.id.content_layout).performClick()
        val open = nextIntent()
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(joon.getInt("id"), open.getIntExtra("kid_id", -1))

        // The next day the daily work brings the child's new name from the server.
        call("PUT", "kids/${joon.getInt("id")}?kid[fullname]=Joonho&kid[gender]=girl&kid[birthday]=2023-02-15")
        val db = Room.databaseBuilder(app, RennezaDatabase::class.java, "renneza.db").allowMainThreadQueries().build()
        val row = db.childWidgetDao.getById(widgetId)!!
        db.childWidgetDao.insert(row.copy(kidLastUpdatedAt = row.kidLastUpdatedAt.minusDays(1)))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofHours(25))
        until("the work refreshed the widget") { name() == "Joonho" }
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
