/*
 * Reads and writes the feed wrapper object with Moshi's streaming reader and writer, handing the
 * stories array to a list adapter taken from the Moshi instance when the adapter is built. While
 * reading, a bit mask records whether stories appeared. If it did, the primary constructor is
 * called directly. If not, a reflectively found default-argument constructor is cached in
 * constructorRef, and the mask tells it to apply the property's default.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedStoryJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedStoryJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("stories")

    /**
     * Each story element is decoded by whatever adapter this Moshi instance holds for StoryJson.
     */
    private val nullableListOfNullableStoryJsonAdapter:
            JsonAdapter<List<FeedStoryJson.StoryJson>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                FeedStoryJson.StoryJson::class.java),
            emptySet(), "items")

    /**
     * 35 is the exact length of GeneratedJsonAdapter(FeedStoryJson): 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("FeedStoryJson").append(')') }

    override fun fromJson(reader: JsonReader): FeedStoryJson {
        reader.beginObject()
        var items: List<FeedStoryJson.StoryJson>? = null
        // All bits start set, and bit 0 is cleared once stories is read. So 0xfffffffe means the
        // key was present, even if its value was null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    items = this.nullableListOfNullableStoryJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Keys other than stories are discarded together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return FeedStoryJson(
                items = items
            )
        } else {
            // The default-argument constructor takes the list, the mask and a marker. With bit 0
            // still set, it uses emptyList() instead of the null passed for items.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeedStoryJson> = this.constructorRef ?:
            FeedStoryJson::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                items,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedStoryJson?) {
        if (value_ == null) {
            // A null root value is rejected here; writing null needs a nullSafe() wrapper around
            // this adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stories")
        this.nullableListOfNullableStoryJsonAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others; concurrent first
     * reads may each look it up before one stores it.
     */
    @Volatile
    private var constructorRef: Constructor<FeedStoryJson>? = null
}
