/*
 * Decodes one story object field by field with Moshi's streaming reader and encodes it back under
 * the same fifteen snake_case keys. Scalar adapters for Int, String?, Int? and Boolean are fetched
 * from Moshi once, at construction. fromJson clears one mask bit for each known key it reads and
 * then picks a construction path. If all fifteen keys appeared, it calls the primary constructor.
 * Otherwise it uses the Kotlin default-argument constructor, found by reflection and cached in
 * constructorRef, so that absent properties take their declared defaults rather than the nulls or
 * zeros held in the locals.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedStoryJson_StoryJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedStoryJson.StoryJson>() {
    /**
     * The position of each name here is the index selectName returns, and that index decides which
     * when branch and which mask bit are used. Reordering this list without changing both would
     * mix up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category",
        "category_name", "title", "sanitized_content", "image_url", "image_width", "image_height",
        "url", "share_url", "share_text", "video_url", "premium", "view_count", "comments_count")

    /**
     * The primitive Int adapter serves id, view_count and comments_count, and is also used for
     * writing them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    /**
     * The boxed Int adapter lets image_width and image_height hold JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "imageWidth")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "premium")

    /**
     * 45 is the exact length of GeneratedJsonAdapter(FeedStoryJson.StoryJson): 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("FeedStoryJson.StoryJson").append(')') }

    override fun fromJson(reader: JsonReader): FeedStoryJson.StoryJson {
        // The primitive-backed locals start non-null (0 or false). When their key is absent, the
        // reflective constructor still gets a valid value for its int or boolean parameter, which
        // the mask then replaces with the default.
        var id: Int? = 0
        var category: String? = null
        var categoryName: String? = null
        var title: String? = null
        var sanitizedContent: String? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var url: String? = null
        var shareUrl: String? = null
        var shareText: String? = null
        var videoUrl: String? = null
        var premium: Boolean? = false
        var viewCount: Int? = 0
        var commentsCount: Int? = 0
        // Bit n stands for the key at index n in options; a set bit means the key was not seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    // JSON null for a non-null property fails with a JsonDataException that names
                    // both the property and the JSON key.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // Nullable strings accept JSON null and clear their bit, so an explicit null
                    // stays null and does not become the "" default.
                    category = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    categoryName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    sanitizedContent = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // For example, "image_width": null leaves imageWidth null and clears bit 6
                    // (0x40).
                    imageWidth = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    imageHeight = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    shareUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    shareText = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    videoUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    premium = this.booleanAdapter.fromJson(reader)
                    if (premium == null) {
                        throw Util.unexpectedNull("premium", "premium", reader)
                    }
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    viewCount = this.intAdapter.fromJson(reader)
                    if (viewCount == null) {
                        throw Util.unexpectedNull("viewCount", "view_count", reader)
                    }
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    commentsCount = this.intAdapter.fromJson(reader)
                    if (commentsCount == null) {
                        throw Util.unexpectedNull("commentsCount", "comments_count", reader)
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped. A repeated known key overwrites the earlier value,
                    // and its bit stays cleared.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffff8000 has the low 15 bits cleared, meaning every key from id to comments_count was
        // present.
        if (mask0 == 0xffff8000.toInt()) {
            // The !! assertions cannot fail here: these locals start non-null, and an explicit
            // null for them throws earlier.
            return FeedStoryJson.StoryJson(
                id = id!!,
                category = category,
                categoryName = categoryName,
                title = title,
                sanitizedContent = sanitizedContent,
                imageUrl = imageUrl,
                imageWidth = imageWidth,
                imageHeight = imageHeight,
                url = url,
                shareUrl = shareUrl,
                shareText = shareText,
                videoUrl = videoUrl,
                premium = premium!!,
                viewCount = viewCount!!,
                commentsCount = commentsCount!!
            )
        } else {
            // The parameter list mirrors the primary constructor (15 values), followed by the int
            // mask and the marker. For example, if only title is missing, the mask is 0xffff8008,
            // bit 3 is set, and title gets "".
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeedStoryJson.StoryJson> = this.constructorRef ?:
            FeedStoryJson.StoryJson::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which exists only to select this
            // constructor overload.
            return localConstructor.newInstance(
                id,
                category,
                categoryName,
                title,
                sanitizedContent,
                imageUrl,
                imageWidth,
                imageHeight,
                url,
                shareUrl,
                shareText,
                videoUrl,
                premium,
                viewCount,
                commentsCount,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written in declaration order. Whether a null-valued key appears in the
     * output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: FeedStoryJson.StoryJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)
        writer.name("category")
        this.nullableStringAdapter.toJson(writer, value_.category)
        writer.name("category_name")
        this.nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("sanitized_content")
        this.nullableStringAdapter.toJson(writer, value_.sanitizedContent)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("image_width")
        this.nullableIntAdapter.toJson(writer, value_.imageWidth)
        writer.name("image_height")
        this.nullableIntAdapter.toJson(writer, value_.imageHeight)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("share_url")
        this.nullableStringAdapter.toJson(writer, value_.shareUrl)
        writer.name("share_text")
        this.nullableStringAdapter.toJson(writer, value_.shareText)
        writer.name("video_url")
        this.nullableStringAdapter.toJson(writer, value_.videoUrl)
        writer.name("premium")
        this.booleanAdapter.toJson(writer, value_.premium)
        writer.name("view_count")
        this.intAdapter.toJson(writer, value_.viewCount)
        writer.name("comments_count")
        this.intAdapter.toJson(writer, value_.commentsCount)
        writer.endObject()
    }

    /**
     * Cached after the first reflective lookup; a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<FeedStoryJson.StoryJson>? = null
}
