/*
 * Groups the parenting landing content into seven lists of plays, stories and tests. Each list is
 * nullable and may hold null elements. JSON names are given once for Gson and once for Moshi,
 * whose generated adapter keeps the empty-list defaults for keys missing from the input.
 */
package com.renneza.rest.model.parenting

import com.google.gson.annotations.SerializedName
import com.renneza.rest.model.PlayData
import com.renneza.rest.model.StoryData
import com.renneza.rest.model.TestData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParentingLandingData(
    @SerializedName("most_saved_plays")
    @Json(name = "most_saved_plays")
    val mostSavedPlays: List<PlayData?>? = emptyList(),
    @SerializedName("most_saved_stories")
    @Json(name = "most_saved_stories")
    val mostSavedStories: List<StoryData?>? = emptyList(),
    @SerializedName("printables")
    @Json(name = "printables")
    val printables: List<PlayData?>? = emptyList(),
    @SerializedName("card_news")
    @Json(name = "card_news")
    val cardNews: List<StoryData?>? = emptyList(),
    @SerializedName("etc_stories")
    @Json(name = "etc_stories")
    val etcStories: List<StoryData?>? = emptyList(),
    @SerializedName("plays")
    @Json(name = "plays")
    val plays: List<PlayData?>? = emptyList(),
    @SerializedName("tests")
    @Json(name = "tests")
    val tests: List<TestData?>? = emptyList(),
)
