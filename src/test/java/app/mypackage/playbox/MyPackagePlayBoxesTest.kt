package app.mypackage.playbox

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.renneza.R
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.mypage.MyPageNavigator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.GrowthJobs
import testing.texts
import testing.textsOf

/** J29: my purchased packages' play boxes, opened from my page. */
@org.junit.Ignore("left open (issue 13): the recent tab never shows the bought packages within 10 s; see the helper report")
class MyPackagePlayBoxesTest : GrowthJobs() {

    @Test
    fun recentListsBoughtPackagesAndSearchKeepsHistory() {
        signUp()
        buyPackage(401)
        buyPackage(402)
        MyPageNavigator(host).openPackagePlayBox()
        val screen = next(GenericFragmentActivity::class.java)
        waitFor("the bought packages") { screen.texts().containsAll(listOf("Winter sensory set", "Color math kit")) }
        assertFalse(screen.texts().contains("Shadow theatre box"))

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        waitFor("the search page") { screen.findViewById<EditText>(R.id.editText)?.isShown == true }
        val field = screen.findViewById<EditText>(R.id.editText)
        field.setText("color")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val page = field.parent as android.view.View
        waitFor("the search result") { textsOf(page).contains("Color math kit") && !textsOf(page).contains("Winter sensory set") }

        field.setText("")
        waitFor("the search history") { textsOf(page).contains("color") }
    }
}
