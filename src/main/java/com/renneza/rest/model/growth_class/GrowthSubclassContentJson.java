package com.renneza.rest.model.growth_class;

import Z5.c_2;

import com.renneza.rest.model.PlayData;
import com.renneza.rest.model.StoryData;

/**
 * Content of one growth subclass, pairing its description with story and play data.
 */
public class GrowthSubclassContentJson {
    @Z5.c_2("id")
    public int id;
    @c_2("description")
    public String description;

    @c_2("story")
    public StoryData story;

    @c_2("play")
    public PlayData play;
}
