/*
 * Shows the user's wishlist as a list with a count header, reloading it from the API on every
 * resume. Row buttons call back into the fragment. Delete removes the item from the screen at
 * once, sends the remove request and offers an undo. Cart creates an order item. updateAdapter is
 * the one place that swaps the list and shows or hides the empty view, so the adapter must be
 * built in onViewCreated before any load result arrives.
 */
package com.renneza.ui.mypage

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.renneza.R
import com.renneza.databinding.FragWishlistBinding
import com.renneza.rest.model.packages.OrderParam
import com.renneza.rest.model.packages.PackageItem
import com.renneza.ui.MainActivity
import app.language.ErrorUtil
import app.language.Schedulers
import app.language.ToastHelper
import app.image.ImageRequestOptions
import app.image.load
import app.api.ApiService
import app.packagedetail.PackageDetailFragment
import app.route.ContentRoute
import app.ui.FragmentViewBindingDelegate
import app.ui.inflateView
import app.ui.applySchedulersToObservable
import app.ui.applySchedulersToSingle
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class WishlistFragment : WishlistFragmentBase() {
    private val binding by FragmentViewBindingDelegate(this, FragWishlistBinding::bind)

    @Inject
    lateinit var schedulers: Schedulers
    @Inject
    lateinit var toast: ToastHelper
    @Inject
    lateinit var apiService: ApiService

    private lateinit var adapter: WishlistAdapter

    override fun getScreenName(): String = "my_page/wishlist"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again on every resume, so changes made on other screens appear when
        // the user comes back.
        apiService.getWishlists()
                .compose(bindToLifecycle())
                .applySchedulersToObservable(schedulers)
                .subscribe({
                    updateAdapter(it.wishlists)
                }, {
                    ErrorUtil.handleApiError(requireContext(), it, false)
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The corner radius is read from resources and applied only to the top corners of each
        // thumbnail, on top of the default image options.
        adapter = WishlistAdapter(
                transform = ImageRequestOptions.CornerTransform(view.context.resources.getDimensionPixelSize(R.dimen.corner_radius), ImageRequestOptions.CornerTransform.Corner.TOP),
                callbackDelete = { removeItemWithUndo(it) },
                callbackCart = { addToCart(it) }
        )

        binding.list.adapter = adapter
        // Tapping the empty view opens the package listing in MainActivity.
        binding.emptyView.setOnClickListener {
            MainActivity.startWithKind(it.context, ContentRoute.ContentType.Package)
        }
    }

    private fun removeItemWithUndo(item: PackageItem) {
        // Nothing happens if the view is already gone, since the Snackbar needs a view to attach
        // to.
        view?.let { v ->
            val packages = adapter.items
            // packages keeps the full list from before the removal, so undo can restore it
            // exactly. The filter drops every entry equal to item.
            updateAdapter(packages.filter { it != item })

            // The remove request starts at once, not when the Snackbar closes. Undo therefore has
            // to handle a delete that may already have reached the server.
            val deleteRequest = deleteWishlist(item)

            // Undo cancels the pending delete, restores the list and adds the item back to the wishlist
            Snackbar.make(v, getString(R.string.message_wishlist_deleted), Snackbar.LENGTH_LONG)
                    .setAction(getString(R.string.action_undo)) {
                        // Disposing only stops a request still in flight. If the server has
                        // already removed the item, addToWishlist below adds it back.
                        deleteRequest.dispose()
                        updateAdapter(packages)
                        addToWishlist(item)
                    }
                    .show()
        }
    }

    private fun addToWishlist(item: PackageItem) {
        apiService.addWishlist(item.id)
                .applySchedulersToSingle(schedulers)
                .subscribe({
                }, {
                    // context may be null by the time the response arrives, for example after the
                    // fragment is detached, so the error is reported only while attached.
                    context?.let { c -> ErrorUtil.handleApiError(c, it, false) }
                })
    }

    private fun deleteWishlist(item: PackageItem): Disposable {
        return apiService.removeWishlist(item.id)
                .applySchedulersToSingle(schedulers)
                .subscribe({
                }, {
                    context?.let { c -> ErrorUtil.handleApiError(c, it, false) }
                })
    }

    private fun addToCart(item: PackageItem) {
        // Adds one unit of the package to the cart. The third argument is passed as null.
        apiService.createOrderItem(OrderParam(item.id, 1, null))
                .applySchedulersToObservable(schedulers)
                .subscribe({
                    toast.showResourceShort(R.string.message_cart_added)
                }, {
                    context?.let { c -> ErrorUtil.handleApiError(c, it, false) }
                })
    }

    private fun updateAdapter(items: List<PackageItem>) {
        adapter.items = items
        // A full refresh is used because the header's count changes along with the rows.
        adapter.notifyDataSetChanged()

        // An empty list gives the adapter zero rows, header included, so the empty view takes its
        // place.
        if (items.isEmpty()) {
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * Row 0 is a count header and row n shows items[n - 1]. Callers replace items and then notify
     * the adapter.
     */
    private class WishlistAdapter(private val transform: ImageRequestOptions,
                                  private val callbackDelete: (PackageItem) -> Unit,
                                  private val callbackCart: (PackageItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = listOf<PackageItem>()

        init {
            // Stable ids need a unique id for every row. The header uses -1, and the other rows
            // use their package ids.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == TYPE_HEADER) {
                HeaderViewHolder(parent.inflateView(R.layout.item_my_order_header))
            } else {
                WishlistItemViewHolder(parent.inflateView(R.layout.item_my_wishlist))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                // The header's count comes from the plural resource. With 3 items it is built with
                // quantity 3.
                holder.countLabel.text = holder.itemView.context.resources.getQuantityString(R.plurals.items_order, items.size, items.size)
                return
            }

            if (holder !is WishlistItemViewHolder) {
                return
            }
            // Position 0 is the header, so items are shifted by one
            val item = items[position - 1]

            holder.title.text = item.title
            holder.salesPrice.text = item.sales_price
            holder.originalPrice.text = item.original_price
            holder.thumbnail.load(item.square_image_url, transforms = listOf(ImageRequestOptions.Default, transform))
            // Listeners are set again on every bind, so a recycled holder always acts on its
            // current item.
            holder.deleteButton.setOnClickListener {
                callbackDelete(item)
            }
            holder.cartButton.setOnClickListener {
                callbackCart(item)
            }
            holder.itemView.setOnClickListener {
                PackageDetailFragment.open(it.context, item.id)
            }
        }

        /**
         * Three items give four rows. An empty list gives zero rows, so the header is not shown on
         * its own.
         */
        override fun getItemCount(): Int = if (items.isNotEmpty()) items.size + 1 else 0

        override fun getItemId(position: Int): Long {
            if (position == 0) {
                // -1 marks the header. It stays distinct from real rows as long as no package id
                // is -1.
                return -1
            }

            return items[position - 1].id.toLong()
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) {
                TYPE_HEADER
            } else {
                TYPE_CONTENT
            }
        }

        companion object {
            const val TYPE_HEADER = 0
            const val TYPE_CONTENT = 1
        }
    }

    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The header layout reuses the title id for its count text.
         */
        val countLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.title) }
    }

    private class WishlistItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView by lazy { itemView.findViewById<ImageView>(R.id.thumbnail) }
        val title: TextView by lazy { itemView.findViewById<TextView>(R.id.title) }
        val originalPrice: TextView by lazy {
            // The lazy block runs once per holder, so strike-through is set a single time and
            // stays on the view after it is recycled.
            itemView.findViewById<TextView>(R.id.old_price).apply {
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        val salesPrice: TextView by lazy { itemView.findViewById<TextView>(R.id.sales_price) }
        val deleteButton: TextView by lazy { itemView.findViewById<TextView>(R.id.delete_button) }
        val cartButton: TextView by lazy { itemView.findViewById<TextView>(R.id.cart_button) }
    }
}
