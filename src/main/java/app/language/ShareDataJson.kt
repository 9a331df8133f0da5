/*
 * Gson model holding optional default and kakaotalk share settings.
 */
package app.language

import com.google.gson.annotations.SerializedName

data class ShareDataJson(
    @SerializedName("default") var default: ShareJson? = null,
    @SerializedName("kakaotalk") var kakaotalk: KakaoShareJson? = null
)
