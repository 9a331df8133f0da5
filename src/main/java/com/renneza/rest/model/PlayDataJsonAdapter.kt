/*
 * Converts PlayData to and from JSON for Moshi. fromJson walks the object once, matching each key
 * to its index in options, storing the value in a local and recording in a bit mask which
 * defaulted properties appeared. When both defaulted properties were seen, fromJson calls the
 * constructor directly. Otherwise it calls Kotlin's defaults constructor through reflection,
 * looked up once and cached in constructorRef, so each absent value gets its declared default.
 * toJson writes the same thirteen keys in the same order.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PlayDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PlayData>() {

    /**
     * The position of each name is the index that selectName returns, so this order must match the
     * branches in fromJson. Adding a key needs a new branch and, for a defaulted parameter, a mask
     * bit at that parameter's constructor position.
     */
    private val options = JsonReader.Options.of(
        "id",
        "name",
        "short_effect",
        "image_url",
        "video_url",
        "ages",
        "development_area",
        "in_play_box",
        "url",
        "share_url",
        "share_text",
        "category_name",
        "premium",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "id",
    )

    /**
     * The nine nullable string properties share this adapter; a JSON null is stored as a Kotlin
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "inPlayBox",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "url",
    )

    @Volatile
    private var constructorRef: Constructor<PlayData>? = null

    override fun fromJson(reader: JsonReader): PlayData {
        var id: Int? = null
        var name: String? = null
        var shortEffect: String? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var ages: String? = null
        var developmentArea: String? = null
        var inPlayBox: Boolean = false
        var url: String? = null
        var shareUrl: String? = null
        var shareText: String? = null
        var categoryName: String? = null
        var premium: Boolean = false

        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        // This is -1 with bits 7 and 12 cleared: 0x80 | 0x1000 = 4224, and ~4224 = -4225. It is
        // the mask left when both in_play_box and premium were read. The bit positions are those
        // parameters' indexes in the constructor.
        val maskAll = -4225
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their values. A repeated key is
            // read again, so its last value wins.
            when (reader.selectName(options)) {
                // A JSON null for id fails here at once; a missing id is caught only after the
                // loop.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader,
                )

                1 -> name = nullableStringAdapter.fromJson(reader)

                2 -> shortEffect = nullableStringAdapter.fromJson(reader)

                3 -> imageUrl = nullableStringAdapter.fromJson(reader)

                4 -> videoUrl = nullableStringAdapter.fromJson(reader)

                5 -> ages = nullableStringAdapter.fromJson(reader)

                6 -> developmentArea = nullableStringAdapter.fromJson(reader)

                7 -> {
                    inPlayBox = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "inPlayBox",
                        "in_play_box",
                        reader,
                    )
                    // Clears bit 7, the index of inPlayBox among PlayData's parameters, to record
                    // that the value came from the JSON.
                    mask = mask and 0x80.inv()
                }

                8 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader,
                )

                9 -> shareUrl = nullableStringAdapter.fromJson(reader)

                10 -> shareText = nullableStringAdapter.fromJson(reader)

                11 -> categoryName = nullableStringAdapter.fromJson(reader)

                12 -> {
                    premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium",
                        "premium",
                        reader,
                    )
                    mask = mask and 0x1000.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input with both in_play_box and premium gives -1 & ~0x80 & ~0x1000 = -4225,
        // so the plain constructor runs. Input with neither key keeps -1 and takes the reflective
        // path.
        if (mask == maskAll) {
            return PlayData(
                id = id ?: throw Util.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
                name = name,
                short_effect = shortEffect,
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                ages = ages,
                developmentArea = developmentArea,
                inPlayBox = inPlayBox,
                url = url ?: throw Util.missingProperty(
                    "url",
                    "url",
                    reader,
                ),
                shareUrl = shareUrl,
                shareText = shareText,
                categoryName = categoryName,
                premium = premium,
            )
        } else {
            // This branch runs when at least one defaulted key was absent. That key's bit is still
            // set in mask, which tells the defaults constructor to use the declared default
            // instead of the false passed for it.
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter list must mirror PlayData's constructor exactly, followed by the
                // int mask and the marker. If PlayData's properties change and this list does not,
                // getDeclaredConstructor throws NoSuchMethodException.
                constructor = PlayData::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, // id: kotlin.Int
                    String::class.java, // name: kotlin.String?
                    String::class.java, // short_effect: kotlin.String?
                    String::class.java, // imageUrl: kotlin.String?
                    String::class.java, // videoUrl: kotlin.String?
                    String::class.java, // ages: kotlin.String?
                    String::class.java, // developmentArea: kotlin.String?
                    Boolean::class.javaPrimitiveType, // inPlayBox: kotlin.Boolean
                    String::class.java, // url: kotlin.String
                    String::class.java, // shareUrl: kotlin.String?
                    String::class.java, // shareText: kotlin.String?
                    String::class.java, // categoryName: kotlin.String?
                    Boolean::class.javaPrimitiveType, // premium: kotlin.Boolean
                    Int::class.javaPrimitiveType, // mask: kotlin.Int
                    Util.DEFAULT_CONSTRUCTOR_MARKER, // DefaultConstructorMarker
                ).also { this.constructorRef = it }
            }
            // id and url are required on both paths, so a missing one throws a missingProperty
            // error that names the JSON key.
            return constructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name,
                shortEffect,
                imageUrl,
                videoUrl,
                ages,
                developmentArea,
                inPlayBox,
                url ?: throw Util.missingProperty("url", "url", reader),
                shareUrl,
                shareText,
                categoryName,
                premium,
                mask,
                null, // DefaultConstructorMarker
            )
        }
    }

    /**
     * A null value is rejected here; wrapping the adapter with nullSafe() writes a JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: PlayData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All thirteen properties are written in the order of options. Whether a null string is
        // written or its name is dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("short_effect")
        nullableStringAdapter.toJson(writer, value_.short_effect)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)

        writer.name("ages")
        nullableStringAdapter.toJson(writer, value_.ages)

        writer.name("development_area")
        nullableStringAdapter.toJson(writer, value_.developmentArea)

        writer.name("in_play_box")
        booleanAdapter.toJson(writer, value_.inPlayBox)

        writer.name("url")
        stringAdapter.toJson(writer, value_.url)

        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value_.shareUrl)

        writer.name("share_text")
        nullableStringAdapter.toJson(writer, value_.shareText)

        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value_.categoryName)

        writer.name("premium")
        booleanAdapter.toJson(writer, value_.premium)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PlayData)"
    }
}
