/*
 * Inflates every file under src/main/res/layout into a FrameLayout under AppTheme. The test fails
 * with one message that lists every layout that threw, each named with its innermost cause.
 */
package com.renneza

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/** Every layout of the app (screens, dialogs, rows) inflates under the app's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // The folder is resolved against the working directory. If it is missing, list() returns
        // null and the !! fails the test. getIdentifier turns each file name into its layout id.
        val failures = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted().mapNotNull { name ->
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            runCatching { inflater.inflate(id, FrameLayout(context), true) }
                .exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        // All failures are joined into the assertion message, so one run shows every broken
        // layout.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
