/*
 * Opens the recent-visits page from My Page and checks its two halves: the wishlist list, whose
 * buttons move an item to the cart or delete it, and the web view showing the cart.
 */
package com.renneza.ui

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.renneza.R
import com.renneza.ui.mypage.MyPageNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.StoreJobs

class CartJobTest : StoreJobs() {

    private fun wishlist() = api.getWishlists().blockingFirst().wishlists.map { it.id }

    /** The cart tab is the web cart; the wishlist tab lists the wishlisted packages, "to cart" adds one, delete removes one. */
    @Test
    fun wishlistPageMovesToCartAndDeletes() {
        mainActivity = main()
        // Two packages are wishlisted through the API before the list loads, giving the rows
        // checked below.
        api.addWishlist(403).blockingGet()
        api.addWishlist(404).blockingGet()
        MyPageNavigator(mainActivity).openRecentVisits()
        val a = next()
        var list: RecyclerView? = null
        // Two wishlisted packages give three children; the buttons used below are on the children
        // at index 1 and 2.
        until("wishlist rows") { a.findViewById<RecyclerView>(R.id.process_list)?.also { list = it }?.childCount == 3 }
        assertTrue(texts(list!!).toString(), texts(list!!).containsAll(listOf("Shadow theatre box", "First words picture book")))
        assertTrue(a.findViewById<WebView>(R.id.web_view).url!!.endsWith("cart?no_navbar=true"))
        list!!.getChildAt(2).findViewById<View>(R.id.cart_button).performClick()
        // The cart button works through the server: the user's cart count becomes 1.
        until("in cart") { api.getUser().blockingFirst().user.cartItemsCount == 1 }
        list!!.getChildAt(1).findViewById<View>(R.id.delete_button).performClick()
        // Deleting the child at index 1 leaves only 404 wishlisted, so that child was 403. The
        // remaining row then moves up to index 1.
        until("deleted") { wishlist() == listOf(404) }
        until("one row left") { list!!.childCount == 2 }
        assertEquals("First words picture book", texts(list!!.getChildAt(1))[0])
    }
}
