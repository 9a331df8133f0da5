package com.renneza.ui

import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import testing.StoreJobs

class CartJobTest : StoreJobs() {

    private fun wishlist() = api.getWishlists().blockingFirst().wishlists.map { it.id }

    /** J26: the wishlist page lists the wishlisted packages; "to cart" adds one, delete removes it. */
    @Ignore("left open: the wishlist rows arrive (header + 2) but RecyclerView holds no laid-out row holders under Robolectric here, so the delete/cart buttons cannot be tapped yet")
    @Test
    fun wishlistPageMovesToCartAndDeletes() {
        mainActivity = main()
        api.addWishlist(403).blockingGet()
        api.addWishlist(404).blockingGet()
        CartFragment.launch(mainActivity, 1)
        val a = next()
        var list: RecyclerView? = null
        until("wishlist") { a.findViewById<RecyclerView>(R.id.process_list)?.also { list = it }?.adapter?.itemCount == 3 }
        list!!.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.cart_button).performClick()
        until("in cart") { api.getUser().blockingFirst().user.cartItemsCount == 1 }
        list!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.delete_button).performClick()
        until("deleted") { wishlist() == listOf(404) }
        until("one left") { list!!.adapter!!.itemCount == 2 }
    }
}
