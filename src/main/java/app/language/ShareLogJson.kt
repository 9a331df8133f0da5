package app.language

import Z5.c_2

data class ShareLogJson(
    @c_2("type") var type: String,
    @c_2("id") var id: Int? = null
)
