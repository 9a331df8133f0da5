/*
 * Gson-mapped envelope holding the "order_item" object; equality, hashing and text delegate to
 * OrderItem, and each of them throws if the JSON lacked that key, since the field is lateinit.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class OrderItemResp {

    @SerializedName("order_item")
    lateinit var orderItem: OrderItem
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderItemResp) return false
        if (orderItem != other.orderItem) return false
        return true
    }

    override fun hashCode(): Int {
        return orderItem.hashCode()
    }

    override fun toString(): String {
        return "OrderItemResp(orderItem=$orderItem)"
    }
}
