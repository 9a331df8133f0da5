/*
 * Tests the store against the stub server: listings with filters, sorts and Link-header paging,
 * package detail with coupons, wishlist and cart, orders that become purchased packages, and
 * growth classes paid in coins. A listing is paged by taking the next URL from the Link header and
 * passing it to getPackagesByUrl until none is left. Payment is posted straight to the stub's
 * orders/{id}/pay path with client, outside the Retrofit interfaces.
 */
package app.api

import com.renneza.rest.model.packages.OrderParam
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class StoreApiTest : StubApiTestBase() {

    /**
     * Returns the URL in angle brackets before rel="next" in a Link header, or null when the
     * header is missing or has no next entry; for example <p2>; rel="next" gives p2.
     */
    private fun nextLink(header: String?) = header?.let { Regex("<([^>]+)>; rel=\"next\"").find(it)?.groupValues?.get(1) }

    @Test
    fun landingFiltersSortsAndPages() {
        signUp()
        val sets = api.getPackagesLanding("set", "by_low_price", null, null, null, null, false, false).blockingFirst()
        assertEquals(listOf(405, 401, 406), sets.body()!!.packages.map { it.id })
        assertNull(nextLink(sets.headers()["Link"]))
        // Six packages in all: the first page holds four, and its next link leads to the remaining
        // two, after which no next link is sent.
        val all = api.getPackagesLanding("all", "by_release_date", null, null, null, null, false, false).blockingFirst()
        assertEquals(listOf(406, 401, 404, 402), all.body()!!.packages.map { it.id })
        val page2 = api.getPackagesByUrl(nextLink(all.headers()["Link"])!!).blockingFirst()
        assertEquals(listOf(403, 405), page2.body()!!.packages.map { it.id })
        assertNull(nextLink(page2.headers()["Link"]))
        assertEquals(3, api.getPackageCount("all", null, 2, 2, 20000, 40000, false, false).blockingGet().count)
        assertEquals(2, api.getPackageCount("all", null, null, null, null, null, true, false).blockingGet().count)
        assertEquals(listOf("set"), api.getPackageCategoriesByName("set").blockingFirst().let { l -> l.categories.map { it.category } })
        assertEquals(1, api.packageBanners.blockingGet().banners.size)
        assertEquals(2, api.packageInstagrams.blockingFirst().items.size)
    }

    @Test
    fun detailCouponWishlistAndCart() {
        signUp()
        val detail = api.getPackageDetail(401).blockingFirst().data
        assertEquals("Winter sensory set", detail.title)
        assertTrue(detail.coupon.downloadable)
        packageApi.redeem("WINTER3000").blockingGet()
        // A coupon redeems once: repeating the code answers 422 and an unknown code 404, and
        // afterwards the detail no longer offers it as downloadable.
        assertEquals(422, httpError { packageApi.redeem("WINTER3000").blockingGet() }.code())
        assertEquals(404, httpError { packageApi.redeem("NOPE").blockingGet() }.code())
        assertFalse(api.getPackageDetail(401).blockingFirst().data.coupon.downloadable)
        api.addWishlist(401).blockingGet()
        assertEquals(listOf(401), api.wishlists.blockingFirst().wishlists.map { it.id })
        api.removeWishlist(401).blockingGet()
        assertEquals(404, httpError { api.removeWishlist(401).blockingGet() }.code())
        // Two units at a subtotal of 58000 put package 401 at 29000 each.
        assertEquals(58000, api.createOrderItem(OrderParam(401, 2, null)).blockingFirst().orderItem.subtotalPrice)
        assertEquals(2, api.user.blockingFirst().user.cartItemsCount)
    }

    @Test
    fun paidOrderBecomesAPurchasedPackage() {
        signUp()
        assertEquals(422, httpError { api.createOrder(OrderParam(403, 1, null)).blockingFirst() }.code())
        val order = api.createOrder(OrderParam(402, 1, null)).blockingFirst().order
        assertEquals("ready", order.status)
        // Once the stub records the payment, 402 shows up among the user's packages and its play
        // boxes open.
        val paid = client.newCall(Request.Builder().url(server.url() + "orders/${order.id}/pay").post("".toRequestBody()).build()).execute()
        assertEquals(200, paid.code)
        assertEquals(listOf(402), api.myPackageList.blockingFirst().body()!!.myPackages.map { it.id })
        api.setPackageFavorite(402, true).blockingGet()
        assertEquals(1, api.favoritePackagePlayBoxes.blockingGet().myPackages.size)
        assertEquals(1, api.searchPackagePlayBoxes("color").blockingFirst().myPackages.size)
        val box = api.getPackagePlayBoxes(402).blockingFirst().packagePlayBoxes[0].playBoxes.single()
        assertEquals(103, box.play!!.id)
        api.setPackagePlayBoxChecked(box.id, true).blockingGet()
        assertTrue(api.getPackagePlayBoxes(402).blockingFirst().packagePlayBoxes[0].playBoxes.single().checked)
        assertEquals(403, httpError { api.getPackagePlayBoxes(401).blockingFirst() }.code())
    }

    @Test
    fun growthClassesArePaidFromTheCoinBalance() {
        signUp()
        assertEquals(listOf(10, 50, 100), api.coinTables.blockingFirst().coinTables.map { it.numberOfCoins })
        val landing = api.getGrowthClassLanding(null, null, null, "by_low_price").blockingFirst()
        assertEquals(listOf(503, 501, 502), landing.body()!!.growthClasses!!.map { it.id })
        // From the 30-coin sign-up balance, buying 501 leaves 10, so it costs 20, and 502 then
        // fails with 422. After 50 coins from the in-app purchase the balance is 60, and buying
        // 502 leaves 20, so 502 costs 40.
        api.purchaseGrowthClass(501).blockingGet()
        assertEquals(10.0, api.user.blockingFirst().user.coin, 0.0)
        assertEquals(422, httpError { api.purchaseGrowthClass(502).blockingGet() }.code())
        runBlocking { appApi.validateGoogleInappPurchase("coin_50", "purchase-1") }
        // Validating the same purchase token again answers 422, so one purchase credits coins only
        // once.
        assertEquals(422, httpError { runBlocking { appApi.validateGoogleInappPurchase("coin_50", "purchase-1") } }.code())
        api.purchaseGrowthClass(502).blockingGet()
        assertEquals(20.0, api.user.blockingFirst().user.coin, 0.0)
        assertEquals(listOf(501, 502), api.myGrowthClassItems.blockingGet().data.map { it.id })
        assertTrue(api.getGrowthClassItem(501).blockingGet().growthClass.purchased)
        val boxes = api.getGrowthClassPlayBoxes(501).blockingGet().boxes
        // The second play box of class 501 has no play, so its id maps to null.
        assertEquals(listOf(102, null), boxes.map { it.play?.id })
        api.setGrowthClassPlayBoxChecked(boxes[0].id, true).blockingGet()
        assertTrue(api.getGrowthClassPlayBoxes(501).blockingGet().boxes[0].checked)
        // Class 503 was not bought, so its play boxes answer 403.
        assertEquals(403, httpError { api.getGrowthClassPlayBoxes(503).blockingGet() }.code())
    }
}
