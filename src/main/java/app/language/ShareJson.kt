/*
 * Gson model for a share payload: content with optional text and a required link, plus optional
 * log data.
 */
package app.language

import com.google.gson.annotations.SerializedName

data class ShareJson(
        @SerializedName("content") val content: ContentJson,
        @SerializedName("log") val log: ShareLogJson?
) {
    data class ContentJson(
            @SerializedName("text") val text: String?,
            @SerializedName("link") val link: String)
}
