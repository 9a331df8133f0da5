/*
 * Gson-mapped order item pricing, where each benefit is a JSON array holding a number and its
 * text.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

data class OrderItem(
    @SerializedName("first_benefit_price") val firstBenefitPrice: Benefit = Benefit(),
    @SerializedName("next_benefit_price") val nextBenefitPrice: Benefit = Benefit(),
    @SerializedName("next_point_benefits") val nextPointBenefit: String = "",
    @SerializedName("subtotal_price") val subtotalPrice: Int = 0,
    @SerializedName("unit_price") private val unitPrice: String? = null
) {

    class Benefit : ArrayList<Any>(2) {

        /**
         * Only an exact pair is read: [1500, "x"] gives 1500 and "x", while any other size gives 0
         * and "". Gson stores numbers in Any as Double, and toInt truncates them, so 12.9 becomes
         * 12.
         */
        fun getPrice(): Int = if (size != 2) 0 else (get(0) as? Number)?.toInt() ?: 0
        fun getPriceText(): String = if (size != 2) "" else (get(1) as? String) ?: ""

        override fun toString(): String {
            return "Benefit(price=${getPrice()}, priceText='${getPriceText()}')"
        }
    }
}
