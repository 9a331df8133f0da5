/*
 * Moshi adapter that reads and writes StoryData as a JSON object with snake_case keys. fromJson
 * walks the object once and matches each key to an index in options. It stores each value in a
 * local and uses mask0 to track whether the only defaulted key, in_story_box, appeared. When that
 * key appeared it calls the primary constructor directly. When it did not, it calls a lazily
 * cached reflective constructor that supplies the default. toJson writes all fourteen keys in a
 * fixed order.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StoryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StoryData>() {
  /**
   * The position of each key fixes the index that selectName returns, so this list must stay
   * aligned with the numbered branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "category",
      "category_name", "title", "sanitized_content", "image_url", "image_width", "image_height",
      "url", "share_url", "share_text", "video_url", "in_story_box", "premium")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The boxed Integer type is used for the nullable image dimensions, unlike the primitive id
   * adapter above.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "imageWidth")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "inStoryBox")

  @Volatile
  private var constructorRef: Constructor<StoryData>? = null

  /**
   * The capacity of 31 is exactly the length of the text built here,
   * GeneratedJsonAdapter(StoryData).
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("StoryData").append(')') }

  override fun fromJson(reader: JsonReader): StoryData {
    var id: Int? = null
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
    // Starts at false to match StoryData's default, which lets the direct constructor path assert
    // that the value is non-null.
    var inStoryBox: Boolean? = false
    var premium: Boolean? = null
    // All 32 bits start set. Only bit 12 is ever cleared, when in_story_box is read, because
    // inStoryBox is the parameter at index 12 and the only one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A required field like id throws here on an explicit JSON null and later, via
        // missingProperty, when its key is absent. Nullable fields such as category simply take
        // null.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = nullableStringAdapter.fromJson(reader)
        2 -> categoryName = nullableStringAdapter.fromJson(reader)
        3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        4 -> sanitizedContent = nullableStringAdapter.fromJson(reader)
        5 -> imageUrl = nullableStringAdapter.fromJson(reader)
        6 -> imageWidth = nullableIntAdapter.fromJson(reader)
        7 -> imageHeight = nullableIntAdapter.fromJson(reader)
        8 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        9 -> shareUrl = nullableStringAdapter.fromJson(reader)
        10 -> shareText = nullableStringAdapter.fromJson(reader)
        11 -> videoUrl = nullableStringAdapter.fromJson(reader)
        12 -> {
          // A JSON null for in_story_box throws instead of falling back to the default false.
          inStoryBox = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("inStoryBox", "in_story_box", reader)
          // $mask &= ~(1 shl 12)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> premium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium",
            "premium", reader)
      }
    }
    reader.endObject()
    // For example, input with "in_story_box": true leaves mask0 at 0xffffefff and takes this
    // branch. Without that key, mask0 stays -1 and the reflective path below supplies false.
    if (mask0 == 0xffffefff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return StoryData(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          category = category,
          categoryName = categoryName,
          title = title ?: throw Util.missingProperty("title", "title", reader),
          sanitizedContent = sanitizedContent,
          imageUrl = imageUrl,
          imageWidth = imageWidth,
          imageHeight = imageHeight,
          url = url ?: throw Util.missingProperty("url", "url", reader),
          shareUrl = shareUrl,
          shareText = shareText,
          videoUrl = videoUrl,
          inStoryBox = inStoryBox!!,
          premium = premium ?: throw Util.missingProperty("premium", "premium", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (includes default mask and
      // DefaultConstructorMarker)
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        // The parameter types must match that constructor exactly: primitive int for id, boxed
        // Integer for the nullable dimensions, primitive booleans, then the int mask and the
        // marker class.
        localConstructorRef = StoryData::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      // A set bit in mask0 makes the constructor ignore the passed inStoryBox and use its default.
      // The trailing null fills the marker slot. Missing required keys still throw before the call
      // is made.
      return localConstructorRef.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          category,
          categoryName,
          title ?: throw Util.missingProperty("title", "title", reader),
          sanitizedContent,
          imageUrl,
          imageWidth,
          imageHeight,
          url ?: throw Util.missingProperty("url", "url", reader),
          shareUrl,
          shareText,
          videoUrl,
          inStoryBox,
          premium ?: throw Util.missingProperty("premium", "premium", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Passes every property, nulls included, to its adapter in the same key order as options. A null
   * StoryData itself is rejected.
   */
  override fun toJson(writer: JsonWriter, value: StoryData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("category")
    nullableStringAdapter.toJson(writer, value.category)
    writer.name("category_name")
    nullableStringAdapter.toJson(writer, value.categoryName)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("sanitized_content")
    nullableStringAdapter.toJson(writer, value.sanitizedContent)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("image_width")
    nullableIntAdapter.toJson(writer, value.imageWidth)
    writer.name("image_height")
    nullableIntAdapter.toJson(writer, value.imageHeight)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("share_url")
    nullableStringAdapter.toJson(writer, value.shareUrl)
    writer.name("share_text")
    nullableStringAdapter.toJson(writer, value.shareText)
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value.videoUrl)
    writer.name("in_story_box")
    booleanAdapter.toJson(writer, value.inStoryBox)
    writer.name("premium")
    booleanAdapter.toJson(writer, value.premium)
    writer.endObject()
  }
}
