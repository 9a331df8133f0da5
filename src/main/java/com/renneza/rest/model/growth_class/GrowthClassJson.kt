/*
 * Gson model of a growth class: header texts and an image, its subclasses as GrowthSubclassJson,
 * and optional detail fields.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

/**
 * Only reason, content, recommendation and resources have nullable types, so callers must handle
 * their absence; the other fields are declared non-null.
 */
data class GrowthClassJson(
        @SerializedName("id") val id: Int,
        @SerializedName("image_url") val imageUrl: String,
        @SerializedName("ages") val ages: String,
        @SerializedName("title") val title: String,
        @SerializedName("subtitle") val subtitle: String,
        @SerializedName("subclasses") val subclasses: List<GrowthSubclassJson>,
        @SerializedName("reason") val reason: String?,
        @SerializedName("content") val content: String?,
        @SerializedName("recommendation") val recommendation: String?,
        @SerializedName("resources") val resources: List<GrowthResourceJson>?)
