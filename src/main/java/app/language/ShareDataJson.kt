package app.language

import Z5.c_2

/**
 * Both entries default to null, so either may be absent.
 */
data class ShareDataJson(
    @c_2("default") var default: ShareJson? = null,
    @c_2("kakaotalk") var kakaotalk: KakaoShareJson? = null
)
