/*
 * Builds a list-adapter delegate that renders LazyHintItem entries with the clickable footer
 * layout and reports each bind back to the caller. The predicate decides which entries this
 * delegate handles, and the inflater creates a detached footer view. The binder runs once per new
 * view holder to register a bind callback, which then runs on every bind and passes the bound
 * item's type to the supplied onBind.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.feed.ContentType
import app.feed.DiffableItem
import app.feed.LazyHintItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate

object ClickableDelegates {
    fun createClickableDelegate(onBind: (ContentType) -> Unit): AdapterDelegate<List<DiffableItem>> =
        adapterDelegate<LazyHintItem, DiffableItem>(
            R.layout.item_clickable_footer,
            ClickablePredicate,
            ViewInflater,
            ClickableDelegateBinder(onBind)
        )

    /**
     * Matches by type alone; the surrounding list and the position are ignored.
     */
    private object ClickablePredicate : (DiffableItem, List<DiffableItem>, Int) -> Boolean {
        override fun invoke(item: DiffableItem, items: List<DiffableItem>, position: Int): Boolean {
            return item is LazyHintItem
        }
    }

    private object ViewInflater : (ViewGroup, Int) -> View {
        /**
         * Passing false for attachToRoot returns a detached view, so the adapter can attach it to
         * the list itself.
         */
        override fun invoke(parent: ViewGroup, layoutId: Int): View =
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    private class ClickableDelegateBinder(
        private val onBind: (ContentType) -> Unit,
    ) : (AdapterDelegateViewHolder<LazyHintItem>) -> Unit {
        override fun invoke(adapter: AdapterDelegateViewHolder<LazyHintItem>) {
            // Runs once when the view holder is created, so the forwarder it registers is reused
            // for every later item this holder shows.
            adapter.bind(ClickForwarder(onBind, adapter))
        }
    }

    private class ClickForwarder(
        private val onBind: (ContentType) -> Unit,
        private val adapter: AdapterDelegateViewHolder<LazyHintItem>,
    ) : (List<Any>) -> Unit {

        override fun invoke(payloads: List<Any>) {
            // Reads item at bind time, so onBind receives the type of whichever LazyHintItem is
            // bound now; payloads are ignored, so partial rebinds also trigger the call.
            onBind(adapter.item.type)
        }
    }
}

fun createClickableDelegate(onBind: (ContentType) -> Unit) = ClickableDelegates.createClickableDelegate(onBind)
