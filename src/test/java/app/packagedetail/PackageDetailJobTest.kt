package app.packagedetail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.renneza.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.HttpException
import testing.StoreJobs

class PackageDetailJobTest : StoreJobs() {

    private fun me() = api.getUser().blockingFirst().user

    /** Signed in, the detail of package [id] opened the way the app opens it. */
    private fun detail(id: Int): FragmentActivity {
        mainActivity = main()
        PackageDetailFragment.open(mainActivity, id)
        val a = next() as FragmentActivity
        until("package shown") { a.findViewById<TextView>(R.id.titleText2)?.text?.isNotEmpty() == true }
        return a
    }

    private fun FragmentActivity.click(id: Int) = findViewById<View>(id).performClick()

    /** A tile in the store opens the package's detail; its coupon can be downloaded. */
    @Test
    fun tileOpensDetailAndCouponDownloads() {
        val a = detail(401)
        assertEquals("Winter sensory set", a.findViewById<TextView>(R.id.titleText2).text.toString())
        until("coupon") { a.findViewById<View>(R.id.downloadButton) != null }
        a.click(R.id.downloadButton)
        until("coupon saved") { me().couponCount == 1 }
    }

    /** An empty coupon code is refused by the server, and nothing is saved. */
    @Test
    fun emptyCouponCodeIsRefused() {
        val page = fragment(detail(401), PackageDetailFragment2::class.java)!!
        val e = runCatching { page.couponRepository.redeem("").blockingAwait() }.exceptionOrNull()
        assertEquals(404, (e as HttpException).code())
        assertEquals(0, me().couponCount)
    }

    /** The heart adds the package to the wishlist, and a second tap takes it out. */
    @Test
    fun heartTogglesWishlist() {
        val a = detail(402)
        a.click(R.id.wishlistToggle)
        until("wishlisted") { api.getWishlists().blockingFirst().wishlists.any { it.id == 402 } }
        a.click(R.id.wishlistToggle)
        until("removed") { api.getWishlists().blockingFirst().wishlists.none { it.id == 402 } }
    }

    /** Buy → quantity → add to cart posts the order item and shows the cart dialog; 0 counts as 1. */
    @Test
    fun addToCartWithQuantity() {
        val a = detail(405)
        a.click(R.id.forwardButton)
        a.findViewById<EditText>(R.id.quantityInput).setText("3")
        a.click(R.id.buyContainer)
        until("cart dialog") { fragment(a, CartDialogFragment::class.java) != null }
        assertEquals(3, me().cartItemsCount)
        a.findViewById<EditText>(R.id.quantityInput).setText("0")
        a.click(R.id.buyContainer)
        until("one more") { me().cartItemsCount == 4 }
    }

    /** More than the stock shows the limit and posts nothing. */
    @Test
    fun quantityAboveStockIsRefused() {
        val a = detail(402)
        val before = me().cartItemsCount
        a.click(R.id.forwardButton)
        a.findViewById<EditText>(R.id.quantityInput).setText("6")
        a.click(R.id.buyContainer)
        until("limit dialog") { ShadowDialog.getLatestDialog()?.let { texts(it.window!!.decorView).contains("You can buy up to 5.") } == true }
        assertEquals(before, me().cartItemsCount)
    }

    /** Buy, then confirm, places the order and opens its web checkout page. */
    @Test
    fun buyNowOpensOrderPage() {
        val a = detail(406)
        a.click(R.id.forwardButton)
        a.click(R.id.forwardButton)
        var started: android.content.Intent? = null
        until("order page") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.toUri(0).contains("orders/") }?.also { started = it } != null }
        assertTrue(started!!.toUri(0), started!!.toUri(0).contains(Regex("orders/[0-9]+\\?no_navbar=true")))
    }
}
