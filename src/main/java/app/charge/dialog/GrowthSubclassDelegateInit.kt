/*
 * Sets up a growth subclass row. On each bind it copies the subclass's image, title, category,
 * ages, coin and the new and purchased flags onto the row's root view, turning null text fields
 * into empty strings. Clicking the row opens the detail screen for that subclass id.
 */
package app.charge.dialog

import app.growth.GrowthSubclassDetailFragment
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.ItemGrowthBinding
import com.renneza.rest.model.growth_class.GrowthSubclassJson

internal object GrowthSubclassDelegateInit : (AdapterDelegateViewBindingViewHolder<GrowthSubclassJson, ItemGrowthBinding>) -> Unit {
    override fun invoke(viewHolder: AdapterDelegateViewBindingViewHolder<GrowthSubclassJson, ItemGrowthBinding>) {
        viewHolder.bind { _ ->
            viewHolder.binding.root.imageUrl = viewHolder.item.imageUrl.orEmpty()
            viewHolder.binding.root.title = viewHolder.item.title.orEmpty()
            viewHolder.binding.root.category = viewHolder.item.categoryName.orEmpty()
            viewHolder.binding.root.age = viewHolder.item.ages.orEmpty()
            viewHolder.binding.root.coin = viewHolder.item.displayCoin
            viewHolder.binding.root.new = viewHolder.item.showNewLabel
            viewHolder.binding.root.purchased = viewHolder.item.showPurchasedLabel
            // The listener is replaced on every bind and reads viewHolder.item at click time, so a
            // recycled row opens the subclass it currently shows.
            viewHolder.binding.root.setOnClickListener {
                GrowthSubclassDetailFragment.startFragment(it.context, viewHolder.item.id)
            }
        }
    }
}
