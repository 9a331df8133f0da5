/*
 * Gson model of one growth subclass, holding its coin price, purchase state and labels, plus
 * nested components, resources, contents and related subclasses of this same type.
 */
package com.renneza.rest.model.growth_class

import com.google.gson.annotations.SerializedName

/**
 * Any field with a nullable type, including every list, may be null after parsing. The related
 * field nests GrowthSubclassJson, so each related entry can carry its own related list. The
 * purchased field is the only var, so it is the one field that can be changed on an existing
 * instance.
 */
data class GrowthSubclassJson(
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("url")
        val url: String?= "",
        @SerializedName("share_url")
        val shareUrl: String?= "",
        @SerializedName("image_url")
        val imageUrl: String?= "",
        @SerializedName("coin")
        val coin: Int,
        @SerializedName("display_coin")
        val displayCoin: String = "",
        @SerializedName("purchased")
        var purchased: Boolean,
        @SerializedName("show_purchased_label")
        val showPurchasedLabel: Boolean,
        @SerializedName("show_new_label")
        val showNewLabel: Boolean,
        @SerializedName("category_name")
        val categoryName: String?= "",
        @SerializedName("ages")
        val ages: String? = "",
        @SerializedName("components")
        val components: List<GrowthClassComponentJson>?,
        @SerializedName("resources")
        val resources: List<GrowthResourceJson>?,
        @SerializedName("related_growth_subclasses")
        val related: List<GrowthSubclassJson>?,
        @SerializedName("contents")
        val contents: List<GrowthSubclassContentJson>?
)
