/*
 * Wrapper matching a JSON object whose story_boxes key holds a list of StoryJson entries.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

data class StoryBoxesJson(
    @SerializedName("story_boxes") val storyBoxes: List<StoryJson>
)
