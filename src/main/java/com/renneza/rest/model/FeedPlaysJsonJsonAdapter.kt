/*
 * Reads and writes FeedPlaysJson with Moshi, handing the "plays" array to a list adapter for
 * PlayJson elements. fromJson records in a bitmask whether the key appeared. When it did, fromJson
 * calls the constructor directly. Otherwise it calls the Kotlin defaults constructor reflectively,
 * caching that constructor in constructorRef.
 */
package com.renneza.rest.model

import com.renneza.rest.model.FeedPlaysJson.PlayJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class FeedPlaysJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedPlaysJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("plays")

    private val nullableListOfNullablePlayJsonAdapter: JsonAdapter<List<PlayJson>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            PlayJson::class.java), emptySet(), "items")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads reaching the
     * lookup at the same time may each perform it.
     */
    @Volatile
    private var constructorRef: Constructor<FeedPlaysJson>? = null

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("FeedPlaysJson").append(')')
        }

    override fun fromJson(reader: JsonReader): FeedPlaysJson {
        var items: List<PlayJson>? = null
        // A set bit marks a parameter not yet read, and bit 0 belongs to items; starting at -1
        // requests every default until the key is seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // items
                    items = nullableListOfNullablePlayJsonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: once "plays" is read, -1 and 0xfffffffe gives 0xfffffffe, so the direct path
        // runs, even if the value was null; with no "plays" key mask0 stays -1 and the defaults
        // constructor substitutes emptyList().
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedPlaysJson(
                items = items
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<FeedPlaysJson> = this.constructorRef ?:
            FeedPlaysJson::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // The mask tells the defaults constructor which arguments to replace with their defaults;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            items,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeedPlaysJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plays")
        nullableListOfNullablePlayJsonAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
