/*
 * Checks the forced-update prompt on the main screen against the version the server reports for
 * release. The server's version is raised before the screen opens and set back to 187 after each
 * test. The prompt is found by its fragment tag, and the started intents are searched for the
 * store link.
 */
package com.renneza.ui

import android.view.View
import com.renneza.R
import marketing.ForceUpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.HomeJobs

/** The update prompt when the server has a newer version than the app's 187. */
class UpdatePromptTest : HomeJobs() {

    /**
     * Restores the app's own version so the next test sees no newer release.
     */
    @After
    fun back() = server.release(187)

    @Test
    fun newerVersionAsksToUpdateAndOpensTheStore() {
        server.release(190)
        val controller = mainWithTwoKids()
        val main = controller.get()
        waitFor("update prompt shown") { main.supportFragmentManager.findFragmentByTag("update-dialog") is ForceUpdateDialog }
        // Back on screen, the version is asked again and the prompt already shown stays alone.
        controller.pause().resume()
        idle(1000)
        assertEquals(1, main.supportFragmentManager.fragments.count { it.tag == "update-dialog" })
        val dialog = main.supportFragmentManager.findFragmentByTag("update-dialog") as ForceUpdateDialog
        assertTrue(dialog.dialog!!.isShowing)
        // The skip action is hidden, so the update cannot be dismissed.
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.action_skip).visibility)
        dialog.requireView().findViewById<View>(R.id.action_update).performClick()
        idle()
        var store = started()
        // Other intents may have been started first, so the list is read until one points to
        // play.google.com or runs out.
        while (store != null && store.data?.host != "play.google.com") store = started()
        assertEquals("play.google.com", store?.data?.host)
    }

    @Test
    fun currentVersionIsNotAsked() {
        val main = mainWithTwoKids().get()
        // Waits 1.5 s so a prompt, had one been posted, would have appeared.
        idle(1500)
        assertNull(main.supportFragmentManager.findFragmentByTag("update-dialog"))
    }
}
