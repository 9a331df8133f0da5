package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of GET notification_settings: the three switches and their descriptions.
 */
data class NotificationSettingJson(
    @SerializedName("notification_settings") val data: NotificationSetting
)
