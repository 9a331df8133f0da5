/*
 * Builds a nested list. An outer delegate renders a KidListItem as a header for its first kid plus
 * an inner list of all its kids, and each kid row reports taps through onKidClicked with that
 * kid's id. For each outer view holder, KidsGroupDelegateBinder creates a fresh
 * ListDelegationAdapter backed by the private kid-item delegate and attaches it to the holder's
 * kids view. On every bind, KidsGroupBinder hands the group's kids to that inner adapter,
 * refreshes it and fills the header. KidItemBinder fills each kid row and marks the first row
 * selected. The outer factory passes the Glide RequestManager and the click callback down to every
 * inner row.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.DiffableItem
import app.feed.KidListItem
import app.ui.binding.KidItemBinding
import app.ui.binding.LinearImageListBinding
import com.bumptech.glide.RequestManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object KidsDelegates {

    fun createKidsGroupDelegate(
        glide: RequestManager,
        onKidClicked: (kidId: Int) -> Unit
    ): AdapterDelegate<List<DiffableItem>> = adapterDelegateViewBinding<KidListItem, DiffableItem, LinearImageListBinding>(
        KidsGroupInflater,
        KidsGroupPredicate,
        KidsParentInflater,
        KidsGroupDelegateBinder(glide, onKidClicked)
    )

    /**
     * Private because kid rows exist only inside a group's inner adapter; both its item type and
     * its list element type are KidListItem.Kid.
     */
    private fun createKidItemDelegate(
        glide: RequestManager,
        onKidClicked: (kidId: Int) -> Unit
    ): AdapterDelegate<List<KidListItem.Kid>> = adapterDelegateViewBinding<KidListItem.Kid, KidListItem.Kid, KidItemBinding>(
        KidItemInflater,
        KidItemPredicate,
        KidParentInflater,
        KidItemDelegateBinder(onKidClicked, glide)
    )

    private object KidsGroupPredicate
        : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
        override fun invoke(item: DiffableItem, items: List<DiffableItem>, pos: Int): Boolean {
            return item is KidListItem
        }
    }

    private object KidItemPredicate
        : (Any, List<Any>, Int) -> Boolean {
        // Declared over Any, which still fits where a Kid predicate is expected because function
        // parameter types are contravariant; matching is by type alone.
        override fun invoke(item: Any, items: List<Any>, pos: Int): Boolean {
            return item is KidListItem.Kid
        }
    }

    private object KidsParentInflater
        : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    private object KidParentInflater
        : (ViewGroup) -> LayoutInflater {
        override fun invoke(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }
    }

    private object KidsGroupInflater
        : (LayoutInflater, ViewGroup) -> LinearImageListBinding {
        override fun invoke(inf: LayoutInflater, root: ViewGroup) = LinearImageListBinding.inflate(inf, root, false)
    }

    private object KidItemInflater
        : (LayoutInflater, ViewGroup) -> KidItemBinding {
        override fun invoke(inf: LayoutInflater, root: ViewGroup) = KidItemBinding.inflate(inf, root, false)
    }

    private class KidsGroupDelegateBinder(
        private val glide: RequestManager,
        private val onKidClicked: (kidId: Int) -> Unit
    ) : (AdapterDelegateViewBindingViewHolder<KidListItem, LinearImageListBinding>) -> Unit {

        override fun invoke(adapter: AdapterDelegateViewBindingViewHolder<KidListItem, LinearImageListBinding>) {
            // One inner adapter per outer holder, created with the holder and kept for its
            // lifetime, so rebinding swaps the data but never the adapter.
            val innerAdapter = ListDelegationAdapter(createKidItemDelegate(glide, onKidClicked))
            adapter.binding.kids.adapter = innerAdapter

            // The bind callback keeps the holder and this inner adapter so that every later bind
            // reuses them.
            adapter.bind(KidsGroupBinder(adapter, innerAdapter, glide))
        }
    }

    private class KidItemDelegateBinder(
        private val onKidClicked: (kidId: Int) -> Unit,
        private val glide: RequestManager
    ) : (AdapterDelegateViewBindingViewHolder<KidListItem.Kid, KidItemBinding>) -> Unit {

        override fun invoke(adapter: AdapterDelegateViewBindingViewHolder<KidListItem.Kid, KidItemBinding>) {
            // The listener reads adapter.item at tap time, so a recycled row reports the id of the
            // kid bound to it now.
            adapter.binding.root.setOnClickListener { v -> onKidClick(onKidClicked, adapter, v) }
            adapter.bind(KidItemBinder(adapter, glide))
        }

        private fun onKidClick(onKidClicked: (kidId: Int) -> Unit, adapter: AdapterDelegateViewBindingViewHolder<KidListItem.Kid, KidItemBinding>, v: View) {
            onKidClicked(adapter.item.id)
        }
    }

    private class KidsGroupBinder(
        private val adapter: AdapterDelegateViewBindingViewHolder<KidListItem, LinearImageListBinding>,
        private val innerAdapter: ListDelegationAdapter<List<KidListItem.Kid>>,
        private val glide: RequestManager
    ) : (List<Any>) -> Unit {
        override fun invoke(payloads: List<Any>) {
            // The inner list is shown only for two or more kids; with a single kid, the header
            // alone shows that kid.
            adapter.binding.kids.visibility = if (adapter.item.items.size > 1) View.VISIBLE else View.GONE
            innerAdapter.items = adapter.item.items
            // The items list is replaced outright, so the whole inner list is refreshed rather
            // than individual rows.
            innerAdapter.notifyDataSetChanged()

            // The header always shows the first kid
            val kid = adapter.item.items[0]
            // The read of items[0] above requires at least one kid; an empty list throws there
            // before any header view is filled.
            glide.load(kid.image).into(adapter.binding.iconImage)
            // The kid's name goes into footerText and the kid's age into titleText.
            adapter.binding.footerText.text = kid.name
            adapter.binding.titleText.text = kid.age
        }
    }

    private class KidItemBinder(
        private val adapter: AdapterDelegateViewBindingViewHolder<KidListItem.Kid, KidItemBinding>,
        private val glide: RequestManager
    ) : (List<Any>) -> Unit {
        override fun invoke(payloads: List<Any>) {
            with(adapter) {
                // Only the row at inner position 0 is selected, which matches the header, since
                // the header also shows the first kid.
                binding.root.isSelected = bindingAdapterPosition == 0
                glide.load(item.image).into(binding.image)
                binding.nameText.text = item.name
            }
        }
    }
}

fun createKidsGroupDelegate(glide: RequestManager, onKidClicked: (kidId: Int) -> Unit) =
    KidsDelegates.createKidsGroupDelegate(glide, onKidClicked)
