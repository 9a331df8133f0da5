/*
 * Gson model for share log data: a type and optional id.
 */
package app.language

import com.google.gson.annotations.SerializedName

data class ShareLogJson(
    @SerializedName("type") var type: String,
    @SerializedName("id") var id: Int? = null
)
