/*
 * Declares the growth-class actions GrowthClassPresenter implements beyond Callbacks.
 */
package app.growth

import com.renneza.ui.Callbacks

interface GrowthClassView2 : Callbacks {
    fun loadGrowthClassWithMessage()
    fun checkPurchase()
    fun refreshGrowthClass()
    fun navigateBack()
    fun observeGrowthClass()
}
