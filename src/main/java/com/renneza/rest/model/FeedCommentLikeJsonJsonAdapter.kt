/*
 * Converts FeedCommentLikeJson to and from JSON by hand. fromJson matches each key against a fixed
 * options table and routes its value through a per-type delegate adapter, taken from the Moshi
 * instance at construction. It builds the object once the closing brace is read. toJson writes the
 * seven keys back in the same order. The option indices must stay aligned with the when branches
 * in fromJson.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedCommentLikeJsonJsonAdapter(moshi: Moshi) : JsonAdapter<FeedCommentLikeJson>() {
  /**
   * The order here sets the index that selectName returns: 0 is id and 6 is url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "body", "nickname", "by_me", "likes_count", "url")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "byMe")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "likesCount")

  /**
   * The capacity of 41 is the exact length of GeneratedJsonAdapter(FeedCommentLikeJson): 21 + 19 +
   * 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(")
      append("FeedCommentLikeJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): FeedCommentLikeJson {
    var id: Int? = null
    var title: String? = null
    var content: String? = null
    var nickname: String? = null
    var byMe: Boolean? = null
    var likesCount: Int? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the id key is present with a JSON null, reading fails here, before the missing-key
        // check below.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> content = nullableStringAdapter.fromJson(reader)
        3 -> nickname = nullableStringAdapter.fromJson(reader)
        4 -> byMe = nullableBooleanAdapter.fromJson(reader)
        5 -> likesCount = nullableIntAdapter.fromJson(reader)
        6 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no id key reaches this point with id still null and throws a missing-property
    // error.
    return FeedCommentLikeJson(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        content = content,
        nickname = nickname,
        byMe = byMe,
        likesCount = likesCount,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: FeedCommentLikeJson?) {
    // A null value is rejected rather than written, so callers that need null output must wrap
    // this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("nickname")
    nullableStringAdapter.toJson(writer, value.nickname)
    writer.name("by_me")
    nullableBooleanAdapter.toJson(writer, value.byMe)
    writer.name("likes_count")
    nullableIntAdapter.toJson(writer, value.likesCount)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
