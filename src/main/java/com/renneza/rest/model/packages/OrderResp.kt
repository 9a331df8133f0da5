/*
 * Gson-mapped envelope for the "order" object; equals, hashCode and toString all delegate to
 * Order, and any of them throws if deserialization left the lateinit field unset.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class OrderResp {

    @SerializedName("order")
    lateinit var order: Order
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderResp) return false
        if (order != other.order) return false
        return true
    }

    override fun hashCode(): Int {
        return order.hashCode()
    }

    override fun toString(): String {
        return "OrderResp(order=$order)"
    }
}
