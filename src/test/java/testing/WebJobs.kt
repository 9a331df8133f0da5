package testing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.language.SiteUrlBuilder
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.mypage.MyPageFragment
import org.robolectric.Robolectric

/** Issues 11 and 15 (web content, boxes, sharing, search): issue 10's signed-in main screen, and the screens the app starts from it. */
abstract class WebJobs : HomeJobs() {

    /** The next activity of class [cls] that the app started (others started before it are passed over). */
    protected fun next(cls: Class<out Activity>): Intent = nextWhere("a ${cls.simpleName}") { it.component?.className == cls.name }

    protected fun nextWhere(what: String, p: (Intent) -> Boolean): Intent {
        while (true) {
            val intent = started() ?: error("the app started no $what")
            if (p(intent)) return intent
        }
    }

    /** The next [cls] the app started, launched as the system would. */
    protected fun <A : Activity> open(cls: Class<A>): A = Robolectric.buildActivity(cls, next(cls)).setup().get()

    /** What the next share chooser the app started shares. */
    protected fun nextShare(): Intent = nextWhere("share chooser") { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra(Intent.EXTRA_INTENT)!!

    /** A signed-in main screen whose boxes hold plays [plays] and stories [stories] (added on the server). */
    protected fun mainWithBoxes(plays: List<Int> = emptyList(), stories: List<Int> = emptyList()): MainActivity = mainWithTwoKids {
        plays.forEach { app.api.addPlayBox(it).blockingFirst() }
        stories.forEach { app.api.addStoryBox(it).blockingFirst() }
    }.get()

    /** The my-page row [row] of [main] tapped; the box screen it opens. */
    protected fun openFromMyPage(main: MainActivity, row: Int): GenericFragmentActivity {
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.myPage
        var list: RecyclerView? = null
        waitFor("my page") { list = find(main.window.decorView) { it is RecyclerView && it.adapter is MyPageFragment.MyPageAdapter && it.isShown } as RecyclerView?; list != null }
        waitFor("the row") { runCatching { row(list!!, main.getString(row)) }.isSuccess }
        row(list!!, main.getString(row)).performClick()
        return open(GenericFragmentActivity::class.java)
    }

    /** The row of [rv] that shows [text] (scrolled to). */
    protected fun row(rv: RecyclerView, text: String): View {
        for (pos in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(pos)
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rv.layout(0, 0, 1080, 1920)
            val v = rv.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            if (textsOf(v).contains(text)) return v
        }
        error("no row shows '$text'")
    }

    protected fun find(root: View, p: (View) -> Boolean): View? {
        if (p(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), p)?.let { return it }
        return null
    }

    protected fun Activity.shows(text: String) = find(window.decorView) { it is TextView && it.isShown && it.text.toString() == text } != null

    /** The site's page at [path], as the app builds its URLs. */
    protected fun site(path: String) = SiteUrlBuilder().setPath(path).buildUri().toString()

    /** The plays in the user's play box on the server. */
    protected fun playBox() = app.api.getPlayBoxes().blockingGet().playBoxes.map { it.play?.id }

    /** The stories in the user's story box on the server. */
    protected fun storyBox() = app.api.getStoryBoxes().blockingFirst().storyBoxes.map { it.story.id }
}
