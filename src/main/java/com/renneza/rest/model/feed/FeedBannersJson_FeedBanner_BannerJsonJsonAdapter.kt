/*
 * Converts FeedBannersJson.FeedBanner.BannerJson to and from JSON for Moshi, using an Int adapter
 * for the three required numbers and a nullable String adapter for the three optional strings.
 * fromJson rejects a null or missing number and tracks in a bit mask which strings appeared. It
 * then picks either the direct constructor or the cached synthetic defaults constructor. toJson
 * writes all six keys in order.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedBannersJson_FeedBanner_BannerJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedBannersJson.FeedBanner.BannerJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_width", "image_height", "image_url",
            "text", "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageUrl")

    @Volatile
    private var constructorRef: Constructor<FeedBannersJson.FeedBanner.BannerJson>? = null

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("FeedBannersJson.FeedBanner.BannerJson").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedBannersJson.FeedBanner.BannerJson {
        var id: Int? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var imageUrl: String? = null
        var text: String? = null
        var url: String? = null
        // Only bits 3 to 5, for imageUrl, text and url, are ever cleared. Bits 0 to 2 belong to
        // the required Int parameters, which have no defaults, so their set bits do not affect
        // construction.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                id = intAdapter.fromJson(reader)
                // An explicit JSON null for a required number fails at once with unexpectedNull,
                // naming both the Kotlin property and the JSON key. An absent key is caught only
                // after the object ends, by missingProperty, even when the mask matched.
                if (id == null) {
                    throw Util.unexpectedNull("id", "id", reader)
                }
            }
            1 -> {
                imageWidth = intAdapter.fromJson(reader)
                if (imageWidth == null) {
                    throw Util.unexpectedNull("imageWidth", "image_width", reader)
                }
            }
            2 -> {
                imageHeight = intAdapter.fromJson(reader)
                if (imageHeight == null) {
                    throw Util.unexpectedNull("imageHeight", "image_height", reader)
                }
            }
            3 -> {
                // A null string here is stored as null and clears the bit, so the empty-string
                // default does not replace it.
                imageUrl = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
                text = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }
            5 -> {
                url = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }
            }
        }
        reader.endObject()
        // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared (~8, ~16, ~32), which happens only when
        // image_url, text and url all appeared.
        if (mask0 == 0xffffffc7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return FeedBannersJson.FeedBanner.BannerJson(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    imageWidth = imageWidth ?: throw Util.missingProperty("imageWidth",
                            "image_width", reader),
                    imageHeight = imageHeight ?: throw Util.missingProperty("imageHeight",
                            "image_height", reader),
                    imageUrl = imageUrl,
                    text = text,
                    url = url
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                FeedBannersJson.FeedBanner.BannerJson::class.java.getDeclaredConstructor(
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Example: with only id, image_width, image_height and url present, the mask is
            // 0xffffffdf, so the constructor keeps url as read and sets imageUrl and text to empty
            // strings. The required ints are checked in the argument list before this reflective
            // call runs, so a missing one fails with missingProperty rather than a reflection
            // error.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    imageWidth ?: throw Util.missingProperty("imageWidth", "image_width", reader),
                    imageHeight ?: throw Util.missingProperty("imageHeight", "image_height",
                            reader),
                    imageUrl,
                    text,
                    url,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedBannersJson.FeedBanner.BannerJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image_width")
        intAdapter.toJson(writer, value.imageWidth)
        writer.name("image_height")
        intAdapter.toJson(writer, value.imageHeight)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
