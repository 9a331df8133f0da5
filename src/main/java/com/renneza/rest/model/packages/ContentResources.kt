/*
 * Gson-mapped description of one content resource: a required type string plus optional image,
 * video, link, embed, text and theme-play payloads and image dimensions. All setters are private,
 * so values come only from deserialization, and callers read them and use isInstagram to branch on
 * the type. equals and hashCode cover all nine fields, with each null field hashing as 0.
 */
package com.renneza.rest.model.packages

import com.google.gson.annotations.SerializedName
import com.renneza.rest.model.ThemePlayData

class ContentResources {

    @SerializedName("resource_type")
    lateinit var resourceType: String
        private set

    @SerializedName("image_url")
    var imageUrl: String? = null
        private set

    @SerializedName("video_url")
    var videoUrl: String? = null
        private set

    @SerializedName("link_url")
    var linkUrl: String? = null
        private set

    @SerializedName("embed_code")
    var embedCode: String? = null
        private set

    @SerializedName("image_width")
    var imageWidth: Int? = null
        private set

    @SerializedName("image_height")
    var imageHeight: Int? = null
        private set

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("theme_play")
    var themePlay: ThemePlayData? = null
        private set

    /**
     * Exact, case-sensitive match, so "instagram" returns true and "Instagram" returns false;
     * reading resourceType throws if the JSON had no resource_type, since it is lateinit.
     */
    fun isInstagram(): Boolean {
        return "instagram" == resourceType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentResources) return false
        if (resourceType != other.resourceType) return false
        if (imageUrl != other.imageUrl) return false
        if (videoUrl != other.videoUrl) return false
        if (linkUrl != other.linkUrl) return false
        if (embedCode != other.embedCode) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false
        if (content != other.content) return false
        if (themePlay != other.themePlay) return false
        return true
    }

    /**
     * Folds the nine fields in declaration order with multiplier 31, letting Int overflow wrap; a
     * null field adds 0, which affects only how hashes spread and not equality, because equals
     * compares the fields themselves.
     */
    override fun hashCode(): Int {
        var result = resourceType.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (linkUrl?.hashCode() ?: 0)
        result = 31 * result + (embedCode?.hashCode() ?: 0)
        result = 31 * result + (imageWidth?.hashCode() ?: 0)
        result = 31 * result + (imageHeight?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (themePlay?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ContentResources(resourceType=$resourceType, imageUrl=$imageUrl, " +
                "videoUrl=$videoUrl, linkUrl=$linkUrl, embedCode=$embedCode, imageWidth=$imageWidth, " +
                "imageHeight=$imageHeight, content=$content, themePlay=$themePlay)"
    }
}
