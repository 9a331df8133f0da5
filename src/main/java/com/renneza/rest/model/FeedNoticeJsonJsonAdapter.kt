/*
 * Decodes FeedNoticeJson and keeps the Kotlin default on notice. fromJson records in a bit mask
 * whether the key was read. It then calls either the normal constructor or Kotlin's synthetic
 * defaults constructor, which is found by reflection and cached in constructorRef.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedNoticeJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FeedNoticeJson>() {
  @Volatile
  private var constructorRef: Constructor<FeedNoticeJson>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("notice")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "notice")

  /**
   * 36 is the length of GeneratedJsonAdapter(FeedNoticeJson): 21 + 14 + 1.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("FeedNoticeJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): FeedNoticeJson {
    var notice: String? = null
    // Bit mask of parameters left at their default values.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notice = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks notice as read, so the mask goes from -1 to -2.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was present, even if its value was a JSON null, so the plain constructor
    // applies.
    if (mask0 == -2) {
      return FeedNoticeJson(
          notice = notice
      )
    } else {
      // For {} the mask stays -1 and the call becomes newInstance(null, -1, null), which lets the
      // synthetic constructor apply the default for notice.
      val localConstructor: Constructor<FeedNoticeJson> = this.constructorRef
          ?: FeedNoticeJson::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(notice, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FeedNoticeJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notice")
    nullableStringAdapter.toJson(writer, value.notice)
    writer.endObject()
  }
}
