/*
 * Gson maps the package_play_boxes array to a list of packages, each with its id, its display and
 * share fields, and the play boxes under play_boxes.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET package_play_boxes: the purchased package with its play boxes.
 */
data class PackagePlayBoxesJson(
    @SerializedName("package_play_boxes") val packagePlayBoxes: List<PackagePlayBox>
) {
    /**
     * Only title through shareUrl are declared nullable, so readers must handle null there; id and
     * playBoxes are typed non-null.
     */
    data class PackagePlayBox(
        @SerializedName("id") val id: Int,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("image_url") val imageUrl: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("share_url") val shareUrl: String?,
        @SerializedName("play_boxes") val playBoxes: List<PlayBoxData>
    )
}
