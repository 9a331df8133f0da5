/*
 * The set of calls the presenter uses to drive the main screen: the badge count, tab selection,
 * and show or hide toggles for tabs, search, event, alert, tooltip, cart and dialogs.
 */
package app.home2

import com.renneza.ui.ViewAttacher

interface MainView : ViewAttacher<PromoCallbacks> {
    fun setBadgeCount(count: Int)
    fun hideSearch()
    fun showFourthTab()
    fun showEvent()
    fun selectTab(id: Int)
    fun showAlert()
    fun showSecondTab()
    fun showTooltip()
    fun hideTooltip()
    fun showGrowthRecommend()
    fun hideGrowthRecommend()
    fun showSearch()
    fun showMarketingPush()
    fun hideAlert()
    fun hideFourthTab()
    fun showCart()
    fun hideCart()
    fun hideEvent()
    fun hideSecondTab()
}
