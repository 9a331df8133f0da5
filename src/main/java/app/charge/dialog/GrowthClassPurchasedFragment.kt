/*
 * Shows a confirmation screen for a purchased growth subclass. The launcher turns the subclass
 * into a JSON string, stores it in the arguments bundle and starts this fragment inside
 * GenericFragmentActivity. The fragment lazily parses that string back with Gson and, once its
 * view exists, fills the class card, coin text, home button and toolbar from it. The home button
 * opens the main screen and finishes the host activity, while the toolbar close button only
 * navigates back.
 */
package app.charge.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.ui.ViewBindingProperty2
import com.google.gson.Gson
import com.renneza.R
import com.renneza.databinding.FragGrowthClassPurhcasedBinding
import com.renneza.rest.model.growth_class.GrowthSubclassJson
import com.renneza.ui.GenericFragmentActivity
import com.renneza.ui.MainActivity
import com.renneza.ui.ToolbarFragment

class GrowthClassPurchasedFragment : ToolbarFragment(R.layout.frag_growth_class_purhcased) {
    
    private val binding: FragGrowthClassPurhcasedBinding by ViewBindingProperty2(this, PurchasedBindingFunction)
    /**
     * Parsed on first access in onViewCreated; Gson returns null for a null string, so a missing
     * argument yields null rather than throwing.
     */
    private val subclassJson by lazy {
        val jsonString = arguments?.getString("json")
        Gson().fromJson(jsonString, GrowthSubclassJson::class.java)
    }
    
    companion object PurchasedFragmentLauncher {
        fun launch(context: Context, item: GrowthSubclassJson) {
            val bundle = Bundle()
            // String is Serializable, so getString in the lazy property reads this value back
            // under the same key.
            bundle.putSerializable("json", Gson().toJson(item))
            GenericFragmentActivity.start(context, GrowthClassPurchasedFragment::class.java, bundle)
        }
    }
    
    /**
     * Acts only while the fragment is attached; if activity is null, the click does nothing.
     */
    private fun openMainAndFinish(@Suppress("UNUSED_PARAMETER") view: View) {
        val act = activity
        if (act != null) {
            MainActivity.openMain(act, true)
            act.finish()
        }
    }
    
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        navigateBack()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val json = subclassJson
        // Without a parsed subclass nothing is bound, and neither button gets a listener.
        if (json != null) {
            binding.growthClassView.title = json.title.orEmpty()
            binding.growthClassView.imageUrl = json.imageUrl.orEmpty()
            binding.growthClassView.category = json.categoryName.orEmpty()
            binding.growthClassView.age = json.ages.orEmpty()
            binding.growthClassView.coin = json.displayCoin
            binding.coinText.text = json.displayCoin
            binding.homeButton.setOnClickListener(::openMainAndFinish)
            val toolbar = findToolbar()
            if (toolbar != null) {
                toolbar.setCloseButton(::onCloseClicked)
                toolbar.title = getString(R.string.GrowthClassOwned)
            }
        }
    }
}
