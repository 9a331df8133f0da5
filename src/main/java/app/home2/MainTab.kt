/*
 * Maps each main tab to a view id and a string key. findByTabId returns null for unknown keys.
 */
package app.home2

import androidx.annotation.IdRes
import com.renneza.R

enum class MainTab(@param:IdRes val resId: Int, val tabId: String) {
    Feeds(R.id.home, "feed"),
    Packages(R.id.imminent, "packages"),
    GrowthClass(R.id.packages, "growth_class"),
    MyPage(R.id.myPage, "my_page");

    companion object {
        fun findByTabId(tabId: String): MainTab? {
            return entries.firstOrNull { it.tabId == tabId }
        }
    }
}
