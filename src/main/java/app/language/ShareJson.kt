package app.language

import Z5.c_2

data class ShareJson(
        @c_2("content") val content: ContentJson,
        @c_2("log") val log: ShareLogJson?
) {
    data class ContentJson(
            @c_2("text") val text: String?,
            @c_2("link") val link: String)
}
