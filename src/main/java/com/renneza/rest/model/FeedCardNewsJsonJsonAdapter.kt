/*
 * Moshi adapter between JSON objects and FeedCardNewsJson. fromJson matches each key against a
 * fixed options table, collects the values into locals and builds the model once the object
 * closes. It throws if id is absent or null. toJson writes all four keys in a fixed order.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class FeedCardNewsJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCardNewsJson>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is id, 1 is title, 2 is image_url
   * and 3 is url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
      "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * A capacity of 38 is the exact length: 21 characters of prefix, 16 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FeedCardNewsJson").append(')') }

  override fun fromJson(reader: JsonReader): FeedCardNewsJson {
    var id: Int? = null
    var title: String? = null
    var imageUrl: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id is rejected here, but a missing id is caught only after the loop.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A repeated key overwrites the earlier value, so the last one wins.
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects included, so the reader lands on the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The id check runs only after the whole object has been consumed, and absent strings stay
    // null.
    return FeedCardNewsJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        imageUrl = imageUrl,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedCardNewsJson?) {
    if (value_ == null) {
      // Callers that need to write null wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
