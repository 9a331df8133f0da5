/*
 * Reads and writes FeedTodayOfferJson with a streaming JsonReader and JsonWriter, and hands the
 * nested object to the Moshi adapter for TodayOffer. fromJson scans keys until the object ends and
 * keeps only today_offer. toJson writes that same single key, so both directions use the same
 * shape.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see FeedTodayOfferJson
 * @see JsonClass
 * */
class FeedTodayOfferJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedTodayOfferJson>() {
    /**
     * Index 0 is what selectName returns for today_offer, and any name not listed gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("today_offer")

    private val nullableTodayOfferAdapter: JsonAdapter<FeedTodayOfferJson.TodayOffer?> =
        moshi.adapter(FeedTodayOfferJson.TodayOffer::class.java, emptySet(), "data")

    /**
     * Capacity 40 is the exact length of the result: 21 for the prefix, 18 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("FeedTodayOfferJson").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedTodayOfferJson {
        var data: FeedTodayOfferJson.TodayOffer? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = nullableTodayOfferAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return FeedTodayOfferJson(data = data)
    }

    override fun toJson(writer: JsonWriter, value_: FeedTodayOfferJson?): Unit = run {
        // Null input is refused instead of being written as JSON null, and only a nullSafe()
        // wrapper writes it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("today_offer")
        nullableTodayOfferAdapter.toJson(writer, value_.data)

        writer.endObject()
    }
}
