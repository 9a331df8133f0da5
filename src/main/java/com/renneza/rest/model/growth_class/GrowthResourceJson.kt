/*
 * Gson model of one resource entry in which resourceType picks the typed view: image for
 * "content_image" and text for "content", so at most one of them is non-null.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

data class GrowthResourceJson(
        @SerializedName("resource_type") val resourceType: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("image_width") val imageWidth: Int?,
        @SerializedName("image_height") val imageHeight: Int?) {

    private var _image: Image? = null
    val image: Image? get() {
        // A built value is cached in the backing field, but a null result is not cached and is
        // recomputed on every read; for example, a missing imageHeight gives null each time.
        if(_image == null && resourceType == "content_image")
            _image = if (imageUrl != null && imageWidth != null && imageHeight != null) Image(imageUrl, imageWidth, imageHeight) else null

        return _image
    }

    private var _text: Text? = null
    val text: Text? get() {
        if(_text == null && resourceType == "content")
            _text = if (content != null) Text(content) else null

        return _text
    }

    data class Image(val imageUrl: String, val imageWidth: Int, val imageHeight: Int)
    data class Text(val text: String)
}
