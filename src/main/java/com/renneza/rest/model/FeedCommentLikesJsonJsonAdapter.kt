/*
 * Reads and writes FeedCommentLikesJson and hands the comments array to a list adapter that Moshi
 * builds for List<FeedCommentLikeJson>. Keys other than comments are skipped. If the comments key
 * is missing or null, data stays null.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedCommentLikesJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCommentLikesJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comments")

  /**
   * The list type is built with Types.newParameterizedType so that Moshi can find the element
   * adapter; a raw List class would lose the element type.
   */
  private val nullableListOfFeedCommentLikeJsonAdapter:
      JsonAdapter<List<FeedCommentLikeJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          FeedCommentLikeJson::class.java), emptySet(), "data")

  /**
   * 42 equals the length of GeneratedJsonAdapter(FeedCommentLikesJson): 21 + 20 + 1.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("FeedCommentLikesJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): FeedCommentLikesJson {
    var data: List<FeedCommentLikeJson>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfFeedCommentLikeJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedCommentLikesJson(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedCommentLikesJson?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    nullableListOfFeedCommentLikeJsonAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
