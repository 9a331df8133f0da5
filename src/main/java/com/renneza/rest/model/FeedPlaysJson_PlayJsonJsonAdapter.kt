/*
 * Converts one play object between JSON and PlayJson with Moshi, sharing one int, one
 * nullable-string and one boolean adapter across the fourteen properties. fromJson matches each
 * key against options by position, stores the value in a local and clears that key's bit in mask0,
 * skipping unknown keys. After the object closes, a mask with all fourteen bits cleared goes
 * straight to the constructor, while any other mask goes to the reflective defaults constructor,
 * which is looked up once and cached. toJson writes every property in declaration order.
 */
package com.renneza.rest.model

import com.renneza.rest.model.FeedPlaysJson.PlayJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class FeedPlaysJson_PlayJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PlayJson>() {
    /**
     * Order matters: selectName returns the index of the matching name, and those indices are both
     * the branch numbers in fromJson and the bit positions in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name",
            "short_effect",
            "image_url",
            "video_url",
            "ages",
            "development_area",
            "url",
            "share_url",
            "share_text",
            "category_name",
            "premium",
            "view_count",
            "comments_count")

    /**
     * Shared by id, view_count and comments_count.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    /**
     * Shared by all ten String properties; it can return null, which is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "premium")

    /**
     * Volatile so a constructor cached by one thread is seen by others; threads reaching the
     * lookup at the same time may each perform it.
     */
    @Volatile
    private var constructorRef: Constructor<PlayJson>? = null

    /**
     * The capacity 44 equals the length of the built string.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("FeedPlaysJson.PlayJson").append(')')
        }

    override fun fromJson(reader: JsonReader): PlayJson {
        // These starting values matter only when their key is present; for absent keys the mask
        // makes the defaults constructor use the class's own defaults instead.
        var id: Int = 0
        var name: String? = null
        var shortEffect: String? = null
        var imageUrl: String? = null
        var videoUrl: String? = null
        var ages: String? = null
        var developmentArea: String? = null
        var url: String? = null
        var shareUrl: String? = null
        var shareText: String? = null
        var categoryName: String? = null
        var premium: Boolean = false
        var viewCount: Int = 0
        var commentsCount: Int = 0
        // Bit n stays set while the parameter at position n is unread; a duplicate key overwrites
        // the local and clears a bit that is already clear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    val _value = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)
                    id = _value
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // name
                    name = nullableStringAdapter.fromJson(reader)
                    // An explicit null is kept, so "name": null gives null rather than the
                    // empty-string default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // shortEffect
                    shortEffect = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // imageUrl
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // videoUrl
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // ages
                    ages = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // developmentArea
                    developmentArea = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // url
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // shareUrl
                    shareUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // shareText
                    shareText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // categoryName
                    categoryName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // premium
                    val _value = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("premium", "premium", reader)
                    premium = _value
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // viewCount
                    val _value = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("viewCount", "view_count", reader)
                    viewCount = _value
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // commentsCount
                    val _value = intAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("commentsCount", "comments_count", reader)
                    commentsCount = _value
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffc000 is -1 with the low fourteen bits cleared, reached only when every key
        // appeared. Example: an object with only id and name leaves mask0 at 0xfffffffc, so the
        // reflective path fills the other twelve: videoUrl with null and the rest with empty
        // strings, zero or false.
        if (mask0 == 0xffffc000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PlayJson(
                id = id,
                name = name,
                shortEffect = shortEffect,
                imageUrl = imageUrl,
                videoUrl = videoUrl,
                ages = ages,
                developmentArea = developmentArea,
                url = url,
                shareUrl = shareUrl,
                shareText = shareText,
                categoryName = categoryName,
                premium = premium,
                viewCount = viewCount,
                commentsCount = commentsCount
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<PlayJson> = this.constructorRef ?:
            PlayJson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        // Arguments follow the parameter order of the constructor looked up above: the fourteen
        // properties, then mask0, whose set bits select defaults, then null for the marker. Adding
        // or reordering PlayJson properties must be matched in that lookup, or
        // getDeclaredConstructor throws NoSuchMethodException.
        return localConstructor.newInstance(
            id,
            name,
            shortEffect,
            imageUrl,
            videoUrl,
            ages,
            developmentArea,
            url,
            shareUrl,
            shareText,
            categoryName,
            premium,
            viewCount,
            commentsCount,
            mask0,
            null
        )
    }

    /**
     * A null value throws, so callers that may pass null need the nullSafe wrapper the message
     * names.
     */
    override fun toJson(writer: JsonWriter, value_: PlayJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, nulls included; whether a null pair appears in the output depends
        // on the writer's serializeNulls setting.
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("short_effect")
        nullableStringAdapter.toJson(writer, value_.shortEffect)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("ages")
        nullableStringAdapter.toJson(writer, value_.ages)
        writer.name("development_area")
        nullableStringAdapter.toJson(writer, value_.developmentArea)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("share_url")
        nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("share_text")
        nullableStringAdapter.toJson(writer, value_.shareText)
        writer.name("category_name")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("premium")
        booleanAdapter.toJson(writer, value_.premium)
        writer.name("view_count")
        intAdapter.toJson(writer, value_.viewCount)
        writer.name("comments_count")
        intAdapter.toJson(writer, value_.commentsCount)
        writer.endObject()
    }
}
