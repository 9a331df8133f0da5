/*
 * Gson-mapped model of a JSON object whose "banners" array becomes a list of Item entries, each
 * carrying a link, an image and its pixel size. Equality, hashing and text output of the outer
 * class all delegate to the list, which relies on Item's field-by-field versions, so two instances
 * match only when every item matches in the same order.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName

class Banners(@SerializedName("banners") val banners: List<Item>) {

    class Item {

        @SerializedName("id")
        private var id: Int = 0

        @SerializedName("text")
        private lateinit var text: String

        @SerializedName("url")
        lateinit var url: String
            private set

        @SerializedName("image_url")
        lateinit var imageUrl: String
            private set

        @SerializedName("image_width")
        private var imageWidth: Int = 0

        @SerializedName("image_height")
        private var imageHeight: Int = 0

        /**
         * Height divided by width as Float, so a 300 by 600 image gives 300/600 = 0.5; float
         * division does not throw, so a width of 0 gives Infinity, or NaN when the height is also
         * 0.
         */
        val ratio: Float
            get() = (imageHeight * 1f) / imageWidth

        /**
         * Compares all six mapped fields; text, url and imageUrl are lateinit, so comparing an
         * Item whose JSON lacked one of them throws UninitializedPropertyAccessException.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false
            if (id != other.id) return false
            if (text != other.text) return false
            if (url != other.url) return false
            if (imageUrl != other.imageUrl) return false
            if (imageWidth != other.imageWidth) return false
            return imageHeight == other.imageHeight
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + text.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + imageUrl.hashCode()
            result = 31 * result + imageWidth
            result = 31 * result + imageHeight
            return result
        }

        override fun toString(): String {
            return "Item(id=$id, text=$text, url=$url, imageUrl=$imageUrl, imageWidth=$imageWidth, imageHeight=$imageHeight)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Banners) return false
        if (banners != other.banners) return false
        return true
    }

    override fun hashCode(): Int {
        return banners.hashCode()
    }

    override fun toString(): String {
        return "Banners(banners=$banners)"
    }
}
