package app.packagedetail

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import com.renneza.AppShareReceiver
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import testing.WebJobs

/** Sharing a package and the share chooser's callback. */
class ShareJobsTest : WebJobs() {

    /** Package 401's detail, opened the way the app opens it, its share action tapped; what the chooser shares. */
    private fun sharePackage(): Intent {
        PackageDetailFragment.open(mainWithBoxes(), 401)
        val a = open(GenericFragmentActivity::class.java)
        waitFor("the package") { a.shows("Winter sensory set") }
        a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_cart).actionView!!.performClick()
        var share: Intent? = null
        waitFor("the share chooser") { share = runCatching { nextShare() }.getOrNull(); share != null }
        return share!!
    }

    /** The package's share link (with via=android and the app's locale) and its name go to the share chooser. */
    @Test
    fun packageShareOpensTheChooserWithItsLink() {
        val share = sharePackage()
        assertEquals(site("packages/401") + "?share=true&via=android&locale=ko", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Winter sensory set", share.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /** The target chosen in the chooser comes back to the share receiver, which logs the share. */
    @Test
    fun theChosenShareTargetIsLogged() {
        sharePackage()
        // The chooser sends its callback (the app's pending broadcast) with the chosen component filled in.
        val callback = PendingIntent.getBroadcast(app, 0, Intent(app, AppShareReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        callback.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.kakao.talk", "com.kakao.talk.Share")))
        waitFor("the share logged") { ShadowLog.getLogsForTag("ATracker").any { it.msg == "share(com.kakao.talk, package-401-, package, 401)" } }
    }
}
