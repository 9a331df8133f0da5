package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST mobile_keys: the registered push key under "mobile_key".
 */
data class MobileKeyJson(
    @SerializedName("mobile_key") val mobile_key: UserData.MobileKeys
)
