/*
 * Gson model that says whether to show or force an app update, and which version is newest.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for keys missing from the JSON.
 */
data class AppVersionJson(
    @field:SerializedName("show_update_dialog") var showUpdateDialog: Boolean = false,
    @field:SerializedName("force_update") var forceUpdate: Boolean = false,
    @field:SerializedName("newest_version") var newestVersion: String = "8.6.8",
    @field:SerializedName("newest_version_code") var newestVersionCode: Int = 187,
)
