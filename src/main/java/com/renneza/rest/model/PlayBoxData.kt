/*
 * Holds one play box entry as Gson reads it from JSON, each field bound to the key in its
 * annotation. The setters are private, so values come from deserialization and callers only read
 * them. A key absent from the JSON leaves the initial value: null for objects, 0 for id and false
 * for checked. Equality and hashing cover all nine fields and defer to the nested objects' own
 * equals and hashCode.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName

class PlayBoxData {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("category")
    var category: PlayBoxCategory? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("description")
    var description: String? = null
        private set

    @SerializedName("timetable")
    var timetable: String? = null
        private set

    @SerializedName("checked")
    var checked: Boolean = false
        private set

    @SerializedName("play")
    var play: PlayData? = null
        private set

    @SerializedName("story")
    var story: StoryData? = null
        private set

    @SerializedName("test")
    var test: TestData? = null
        private set

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PlayBoxData) return false
        if (id != o.id) return false
        if (category != o.category) return false
        if (title != o.title) return false
        if (description != o.description) return false
        if (timetable != o.timetable) return false
        if (checked != o.checked) return false
        if (play != o.play) return false
        if (story != o.story) return false
        return test == o.test
    }

    /**
     * Folds the fields in declaration order as result = 31 * result + part, with a null counting
     * as 0 and checked as 1 or 0. Because equals compares the same fields, equal objects give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (timetable?.hashCode() ?: 0)
        result = 31 * result + (if (checked) 1 else 0)
        result = 31 * result + (play?.hashCode() ?: 0)
        result = 31 * result + (story?.hashCode() ?: 0)
        result = 31 * result + (test?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayBoxData(id=$id, category=$category, title=$title, description=$description, " +
            "timetable=$timetable, checked=$checked, play=$play, story=$story, test=$test)"
    }
}
