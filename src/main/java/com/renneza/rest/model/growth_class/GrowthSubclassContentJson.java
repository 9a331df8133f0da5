/*
 * Gson data holder pairing an id and description with nested StoryData and PlayData objects, each
 * read from the JSON key of the same name.
 */
package com.renneza.rest.model.growth_class;

import com.google.gson.annotations.SerializedName;

import com.renneza.rest.model.PlayData;
import com.renneza.rest.model.StoryData;

public class GrowthSubclassContentJson {
    @SerializedName("id")
    public int id;
    @SerializedName("description")
    public String description;

    @SerializedName("story")
    public StoryData story;

    @SerializedName("play")
    public PlayData play;
}
