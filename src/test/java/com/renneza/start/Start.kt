package com.renneza.start

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start: the host's part of running the app, and no more. Starts the backend stand-in on
 * 127.0.0.1 and points the app's API hosts at it, lets Robolectric create App from the manifest,
 * launches the launcher activity and follows every activity it starts; when one finishes, the one
 * under it comes back, as on a phone, and the run ends when none is left. For each screen it prints
 * the texts of the visible views (`<compose>`: those of Compose content; `toast:` the latest toast's,
 * its custom view's too) and writes a PNG screenshot under target/start/.
 *
 * What a person would type or tap is given as properties:
 * - start.language: the device language (e.g. ko, en), as the phone's settings would give it;
 * - start.email, start.password: typed into the visible empty e-mail and password fields;
 * - start.steps: taps and typing, in order, separated by ';': `tap:<visible text or view id>` (the
 *   view's click; on a row of a list, the list's item click; else the click of a Compose element with
 *   that text or description), `type:<view id>=<text>`, `back` (to the dialog on top, else the
 *   activity), `scroll` (the first visible list or scroll view that can go down, by one screen),
 *   `scroll:<visible text or view id>` (scrolls so, down then up, until that view is on screen); each waits until
 *   its target is on screen;
 * - start.screen: the activity (simple class name) to reach; the run ends there;
 * - start.settle: milliseconds a screen is given to load before it is shown (default 4000);
 * - start.timeout: seconds the whole run may take (default 120).
 *
 * Run: mvn -B test -Dtest=Start -Dstart.screen=LoginActivity (see README).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class Start {

    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private val steps = ArrayDeque(
        System.getProperty("start.steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
    )
    private val target = System.getProperty("start.screen")
    private val settleMs = System.getProperty("start.settle", "4000").toLong()
    private val deadline = System.currentTimeMillis() + System.getProperty("start.timeout", "120").toLong() * 1000
    private var screenCount = 0
    private var lastToast: Any? = null
    /** Activities started and not launched yet, oldest first. */
    private val pending = ArrayDeque<Intent>()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("start: app ${app.javaClass.name}, API at ${System.getProperty(API_URL_PROPERTY)}")

        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()
            ?: error("no launcher activity in the manifest")
        launcher.setClassName(app.packageName, info.activityInfo.name)

        System.getProperty("start.language")?.let { RuntimeEnvironment.setQualifiers("+$it") }
        var controller = launch(launcher)
        // The activities in the background, the last one right under the one on screen.
        val under = ArrayDeque<ActivityController<out Activity>>()
        var idleRounds = 0
        var fresh = true
        var shownThis = false
        while (System.currentTimeMillis() < deadline) {
            val activity = controller.get()
            val next = settle(activity)
            if (next != null) {
                // The screen as it was when it moved on (a splash that leaves by itself is shown too).
                if (!shownThis) show(activity)
                // The activity that was on screen goes to the background, as the system would do (a new task clears it all).
                val clear = next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0
                if (activity.isFinishing || clear) controller.pause().stop().destroy() else under.addLast(controller.pause().stop())
                while (clear && under.isNotEmpty()) under.removeLast().destroy()
                controller = launch(next)
                idleRounds = 0
                fresh = true
                shownThis = false
                continue
            }
            if (activity.isFinishing) {
                controller.pause().stop().destroy()
                // The activity under it comes back (those that finished in the background are gone).
                while (under.lastOrNull()?.get()?.isFinishing == true) under.removeLast().destroy()
                controller = under.removeLastOrNull() ?: return println("\nstart: ${activity.javaClass.simpleName} finished and started nothing")
                println("\nstart: ${activity.javaClass.simpleName} finished; back to ${controller.get().javaClass.name}")
                controller.restart().resume()
                idleRounds = 0
                fresh = true
                shownThis = false
                continue
            }
            if (fresh) show(activity)
            fresh = false
            shownThis = true
            if (activity.javaClass.simpleName == target) return finish(activity, "reached $target")
            if (steps.isEmpty()) {
                return finish(activity, if (target == null) "no more steps" else "no more steps; $target not reached")
            }
            val before = steps.size
            act(activity)
            idleRounds = if (steps.size == before) idleRounds + 1 else 0
            fresh = idleRounds == 0
            if (idleRounds > 3) return finish(activity, "'${steps.first()}' never came on screen")
        }
        println("start: stopped (time is up)")
    }

    private fun launch(intent: Intent): ActivityController<out Activity> {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("\nstart: launching ${cls.name} ${intent.extras?.keySet()?.joinToString(prefix = "extras=") ?: ""}")
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /**
     * Lets the screen load (main looper and background work) for start.settle ms; returns the
     * intent of an activity it starts meanwhile, or null.
     */
    private fun settle(activity: Activity, ms: Long = settleMs): Intent? {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric hands the last started first; they are launched oldest first, so the last one ends on top.
            pending.addAll(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().asReversed())
            val started = pending.removeFirstOrNull()
            if (started != null) {
                if (started.component == null || started.component!!.packageName != activity.packageName) {
                    println("start: ${activity.javaClass.simpleName} starts an outside activity: $started")
                    continue
                }
                return started
            }
            Thread.sleep(20)
        }
        return null
    }

    /** Prints the texts of the visible views and writes a screenshot. */
    private fun show(activity: Activity) {
        screenCount++
        val name = "%02d-%s".format(screenCount, activity.javaClass.simpleName)
        println("\n=== screen $screenCount: ${activity.javaClass.name} (${activity.title})")
        val root = activity.window.decorView
        printTexts(root, "  ")
        val dialog: Dialog? = topDialog(activity)
        if (dialog != null) {
            println("  --- dialog")
            dialog.window?.decorView?.let { printTexts(it, "    "); screenshot(it, "$name-dialog") }
        }
        // The app's toasts carry a custom view: its texts are the toast's text.
        val toast = ShadowToast.getLatestToast()
        if (toast != null && toast !== lastToast) println("  toast: ${ShadowToast.getTextOfLatestToast() ?: toast.view?.let { textOf(it) }}")
        lastToast = toast
        screenshot(root, name)
    }

    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val label = id?.let { "[$it] " }.orEmpty()
        when (view) {
            is EditText -> println("$indent$label<edit> ${view.text.ifEmpty { "(${view.hint ?: ""})" }}")
            is TextView -> if (view.text.isNotBlank()) println("$indent$label${view.text}${if (view is Checkable && view.isChecked) " [checked]" else ""}")
            is WebView -> println("$indent$label<web> ${shadowOf(view).lastLoadedUrl}")
            is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(true).forEach { node ->
                val on = node.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On
                texts(node).takeIf { it.isNotEmpty() }?.let { println("$indent<compose> ${it.joinToString(" ")}${if (on) " [checked]" else ""}") }
            }
            else -> view.contentDescription?.takeIf { it.isNotBlank() }?.let { println("$indent$label<${view.javaClass.simpleName}> $it") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }

    private fun textOf(view: View): String =
        if (view is TextView) view.text.toString() else (0 until ((view as? ViewGroup)?.childCount ?: 0)).joinToString(" ") { textOf((view as ViewGroup).getChildAt(it)) }.trim()

    /** The texts and descriptions of a Compose element (with those of the elements merged into it). */
    private fun texts(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).mapNotNull { it.trim().ifEmpty { null } }

    private fun screenshot(view: View, name: String) {
        if (view.width <= 0 || view.height <= 0) return println("  (no screenshot: view not laid out)")
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(out, "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: ${file.path}")
    }

    /** What the person does on this screen: fills e-mail and password, then the next steps. */
    private fun act(activity: Activity) {
        // A dialog on top takes the taps first, as on a phone.
        val dialog = topDialog(activity)
        val root = dialog?.window?.decorView ?: activity.window.decorView
        System.getProperty("start.email")?.let { fill(root, it, "mail") }
        System.getProperty("start.password")?.let { fill(root, it, "password", "pw") }
        while (steps.isNotEmpty()) {
            val step = steps.first()
            val done = when {
                step == "back" -> { println("start: back"); if (dialog != null) dialog.onBackPressed() else activity.onBackPressed(); true }
                step.startsWith("tap:") -> (find(root, step.removePrefix("tap:"))?.let { { tap(it) } } ?: composeClick(root, step.removePrefix("tap:")))
                    ?.let { println("start: $step"); it(); true } ?: false
                step == "scroll" -> scroll(root).also { if (it) println("start: $step") }
                step.startsWith("scroll:") -> {
                    val onScreen = { find(root, step.removePrefix("scroll:"))?.getGlobalVisibleRect(Rect()) == true }
                    for (dy in listOf(1, -1)) while (!onScreen() && scroll(root, dy)) shadowOf(Looper.getMainLooper()).idle()
                    onScreen().also { if (it) println("start: $step") }
                }
                step.startsWith("type:") -> {
                    val (id, text) = step.removePrefix("type:").split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    (find(root, id) as? TextView)?.let { println("start: type into $id"); it.text = text; true } ?: false
                }
                else -> error("unknown step '$step'")
            }
            if (!done) return println("start: '$step' is not on this screen; waiting for the next one")
            steps.removeFirst()
            if (!step.startsWith("type:")) return
        }
    }

    /** The dialog on top of [activity]: the last shown of its dialogs that still shows. */
    private fun topDialog(activity: Activity) = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        dialog.isShowing && context === activity
    }

    private fun fill(root: View, value: String, vararg keys: String) {
        edits(root).filter { it.text.isEmpty() }.firstOrNull { edit ->
            val id = if (edit.id != View.NO_ID) runCatching { edit.resources.getResourceEntryName(edit.id) }.getOrNull().orEmpty() else ""
            val hint = edit.hint?.toString().orEmpty()
            val isPassword = edit.inputType and android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD != 0
            keys.any { id.contains(it, true) || hint.contains(it, true) } || (keys.contains("password") && isPassword)
        }?.let { println("start: type ${keys.first()}"); it.setText(value) }
    }

    private fun edits(view: View): List<EditText> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { edits(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A visible view whose id name or text is [key]. */
    private fun find(view: View, key: String): View? {
        if (!view.isShown) return null
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == key || (view is TextView && view.text.toString().trim() == key)) return clickable(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), key)?.let { return it }
        return null
    }

    /** The click of a visible Compose element whose text or description is [key] (its own, or that of an element merged into it). */
    private fun composeClick(view: View, key: String): (() -> Unit)? {
        if (!view.isShown) return null
        if (view is ViewRootForTest) return view.semanticsOwner.getAllSemanticsNodes(true)
            .firstOrNull { key in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }?.let { { it.config[SemanticsActions.OnClick].action!!() } }
        if (view is ViewGroup) for (i in 0 until view.childCount) composeClick(view.getChildAt(i), key)?.let { return it }
        return null
    }

    /** Scrolls the first visible list or scroll view that can go further down (up: [dy] -1) by its height. */
    private fun scroll(view: View, dy: Int = 1): Boolean {
        if (!view.isShown) return false
        if (view.canScrollVertically(dy)) {
            if (view is AbsListView) view.scrollListBy(dy * view.height) else view.scrollBy(0, dy * view.height)
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { scroll(view.getChildAt(it), dy) }
    }

    /** A tap: on a row of a list (a dialog's choices), the list's item click; else the view's click. */
    private fun tap(view: View) {
        var child: View = view
        var parent = view.parent
        while (parent is View) {
            if (parent is AbsListView) {
                val position = parent.getPositionForView(child)
                parent.performItemClick(child, position, parent.getItemIdAtPosition(position))
                return
            }
            child = parent
            parent = parent.parent
        }
        view.performClick()
    }

    /** The view itself, or the nearest clickable parent (a text inside a button-like layout), or the row of a list it is in. */
    private fun clickable(view: View): View {
        var v: View? = view
        while (v != null && !v.isClickable && v.parent !is AbsListView) v = v.parent as? View
        return v ?: view
    }

    private fun finish(activity: Activity, why: String) = println("\nstart: done at ${activity.javaClass.simpleName} ($why)")

    companion object {
        /** Read by app.di.RetrofitFactory: the base URL of all API hosts. */
        private const val API_URL_PROPERTY = "renneza.api.url"
        private var server: Any? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!System.getProperty("test").orEmpty().contains("Start") &&
                System.getProperties().stringPropertyNames().none { it.startsWith("start.") }
            ) return
            // The backend stand-in from stubs/server; App builds its Retrofits with this URL.
            val cls = Class.forName("app.stub.ApiStubServer")
            server = cls.getDeclaredConstructor(String::class.java).newInstance(null).also {
                cls.getMethod("start", Int::class.javaPrimitiveType).invoke(it, 0)
                System.setProperty(API_URL_PROPERTY, cls.getMethod("url").invoke(it) as String)
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.let { it.javaClass.getMethod("stop").invoke(it) }
        }
    }
}
