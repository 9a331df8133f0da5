/*
 * Gson-mapped data classes describing a share payload: the main content card, a list of buttons
 * and an optional log object. Content and buttons each carry a LinkJson, so one link shape serves
 * both. Gson fills these fields by reflection, so a non-null property such as title can still hold
 * null when the key is absent from the JSON.
 */
package app.language

import com.google.gson.annotations.SerializedName

data class KakaoShareJson(
    @SerializedName("content") val content: ContentJson,
    @SerializedName("buttons") val buttons: List<ButtonJson>,
    @SerializedName("log") val log: ShareLogJson?
) {
    data class ContentJson(
        @SerializedName("title") val title: String,
        @SerializedName("description") val description: String?,
        @SerializedName("imageUrl") val imageUrl: String,
        @SerializedName("imageHeight") val imageHeight: Int?,
        @SerializedName("imageWidth") val imageWidth: Int?,
        @SerializedName("link") val link: LinkJson
    )
    data class ButtonJson(
        @SerializedName("link") val link: LinkJson,
        @SerializedName("title") val title: String
    )
    /**
     * Every target is nullable; the android and ios maps hold free-form string pairs.
     */
    data class LinkJson(
        @SerializedName("mobileWebUrl") val mobileWebUrl: String?,
        @SerializedName("webUrl") val webUrl: String?,
        @SerializedName("android") val android: Map<String, String>?,
        @SerializedName("ios") val ios: Map<String, String>?
    )
}
