/*
 * Gson-mapped coupon record with an id, discount and minimum prices, code, title, condition text
 * and a downloadable flag. Only discountPrice, couponCode, title and downloadable are readable
 * from outside; id, minimumPrice and condition are private yet still take part in equals, hashCode
 * and toString, so two coupons with the same readable fields can still differ.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class CouponJson {

    @SerializedName("id")
    private var id: Long = 0L

    @SerializedName("discount_price")
    var discountPrice: Int = 0
        private set

    @SerializedName("minimum_price")
    private var minimumPrice: Int = 0

    @SerializedName("coupon_code")
    var couponCode: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("condition")
    private var condition: String? = null

    @SerializedName("downloadable")
    var downloadable: Boolean = false
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponJson) return false
        if (id != other.id) return false
        if (discountPrice != other.discountPrice) return false
        if (minimumPrice != other.minimumPrice) return false
        if (couponCode != other.couponCode) return false
        if (title != other.title) return false
        if (condition != other.condition) return false
        return downloadable == other.downloadable
    }

    /**
     * Starts from Long.hashCode, which folds the high and low 32 bits together, then mixes each
     * field in with multiplier 31; the flag adds 1 for true and 0 for false, and null strings add
     * 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + discountPrice
        result = 31 * result + minimumPrice
        result = 31 * result + (couponCode?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (condition?.hashCode() ?: 0)
        result = 31 * result + (if (downloadable) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CouponJson(id=$id, discountPrice=$discountPrice, minimumPrice=$minimumPrice, couponCode=$couponCode, " +
                "title=$title, condition=$condition, downloadable=$downloadable)"
    }
}
