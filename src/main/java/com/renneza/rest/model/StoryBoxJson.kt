/*
 * Wrapper matching a JSON object whose story_box key holds a single StoryJson.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class StoryBoxJson(
    @SerializedName("story_box") val storyBox: StoryJson
)
