package com.renneza.ui.appwidget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.renneza.R
import com.renneza.data.RennezaDatabase
import com.renneza.ui.IntroActivity
import com.renneza.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testing.MyPageJobs

/** The child widget configured on the home screen, drawn, tapped, refreshed and removed. */
class ChildWidgetTest : MyPageJobs() {

    private val widgetId = 7
    private val provider get() = ComponentName(app, ChildWidget::class.java)
    private val manager get() = shadowOf(AppWidgetManager.getInstance(app))
    private fun widget() = manager.getViewFor(widgetId)
    private fun text(id: Int) = widget()?.findViewById<TextView>(id)?.text?.toString()
    private fun tapWidget() = widget()!!.findViewById<View>(R.id.content_layout).performClick()
    /** The app's widget rows, read beside the app's own connection. */
    private val rows by lazy { Room.databaseBuilder(app, RennezaDatabase::class.java, "renneza.db").allowMainThreadQueries().build().childWidgetDao }

    private fun dailyWork() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("DailyUpdateChildWidget").get()

    /** The launcher's and the system's part: the widget is placed, or removed as the last one. */
    private fun broadcast(action: String) = app.sendBroadcast(Intent(action).setComponent(provider)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))

    /**
     * One widget's life for the second of two children: placed empty, its tap opens the configuration,
     * the child picked is saved and drawn (name, info, picture url), its tap opens the app on that child;
     * the next day the refresh work brings the child's new name; removing it deletes its row, and
     * removing the last one cancels the work.
     */
    @Test
    fun widgetIsConfiguredShownTappedRefreshedAndRemoved() {
        signedIn("j47mom", kids = listOf("Mina", "Joon"))
        val joon = call("GET", "users").getJSONObject("user").getJSONArray("kids").getJSONObject(1)
        manager.bindAppWidgetId(widgetId, provider)
        broadcast(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
        broadcast(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        until("the empty widget is drawn") { text(R.id.empty_text) == app.getString(R.string.widget_empty_message) }

        tapWidget()
        val configure = next<ChildWidgetConfigureActivity>()
        until("both children are listed") { configure.texts().any { "Joon" in it } && configure.texts().any { "Mina" in it } }
        click(configure.window.decorView, configure.texts().first { "Joon" in it })
        until("the configuration closes") { configure.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        assertEquals(widgetId, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        val row = rows.getById(widgetId)!!
        assertEquals(listOf(joon.getInt("id"), joon.getString("profile_image_url")), listOf(row.kidId, row.kidImageUrl))
        until("the widget shows the child") { text(R.id.kid_name_text) == "Joon" }
        assertEquals(listOf(joon.getString("feed_screenname"), ""), listOf(text(R.id.kid_info_text), text(R.id.empty_text)))

        tapWidget()
        val open = nextIntent()
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals(joon.getInt("id"), open.getIntExtra("kid_id", -1))

        // The child is renamed on the server; the daily work (scheduled on enable) is run as WorkManager runs it
        // when due after midnight, and refreshes a widget last updated another day.
        call("PUT", "kids/${joon.getInt("id")}?kid[fullname]=Joonho&kid[gender]=girl&kid[birthday]=2023-02-15")
        rows.insert(row.copy(kidLastUpdatedAt = row.kidLastUpdatedAt.minusDays(1)))
        val work = dailyWork().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        val workManager = WorkManagerImpl.getInstance(app)
        workManager.workTaskExecutor.executeOnTaskThread { workManager.processor.startWork(StartStopToken(WorkGenerationalId(work.id.toString(), work.generation))) }
        until("the work refreshed the widget") { text(R.id.kid_name_text) == "Joonho" }
        assertEquals("Joonho", rows.getById(widgetId)!!.kidFullname)

        broadcast(AppWidgetManager.ACTION_APPWIDGET_DELETED)
        until("the row is deleted with its widget") { rows.getById(widgetId) == null }
        broadcast(AppWidgetManager.ACTION_APPWIDGET_DISABLED)
        until("the daily work is cancelled with the last widget") { dailyWork().all { it.state == WorkInfo.State.CANCELLED } }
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
