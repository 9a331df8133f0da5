/*
 * Models a popup response: PopupJson wraps one ItemJson, which holds the popups listed under
 * close_popups and open_popups. Equality and hashing are structural and compare the lists element
 * by element through BannerJson's own equals.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class PopupJson(@field:SerializedName("popup") val item: ItemJson) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PopupJson) return false
        return item == o.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "PopupJson(item=$item)"
    }

    class ItemJson(
        @SerializedName("close_popups") val closePopups: List<BannerJson>,
        @SerializedName("open_popups") val openPopups: List<BannerJson>,
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is ItemJson) return false
            if (closePopups != o.closePopups) return false
            return openPopups == o.openPopups
        }

        override fun hashCode(): Int {
            // Combines the two list hashes as close * 31 + open, covering the same two lists that
            // equals compares.
            return closePopups.hashCode() * 31 + openPopups.hashCode()
        }

        override fun toString(): String {
            return "ItemJson(closePopups=$closePopups, openPopups=$openPopups)"
        }
    }
}
