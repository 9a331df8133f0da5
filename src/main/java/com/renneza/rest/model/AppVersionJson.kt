package com.renneza.rest.model

import Z5.c_2

/**
 * Both flags default to false when the constructor omits them.
 */
data class AppVersionJson(
    @field:c_2("show_update_dialog") var showUpdateDialog: Boolean = false,
    @field:c_2("force_update") var forceUpdate: Boolean = false,
    @field:c_2("newest_version") var newestVersion: String = "8.6.8",
    @field:c_2("newest_version_code") var newestVersionCode: Int = 187,
)
