/*
 * Moshi adapter for FeedCardNewsListJson that reads only the stories key. It hands that key's
 * array to a list adapter, which parses each element with the FeedCardNewsJson adapter.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FeedCardNewsListJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedCardNewsListJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("stories")

  /**
   * newParameterizedType builds the List<FeedCardNewsJson> type, so Moshi returns a collection
   * adapter, and any element without an id makes the whole parse throw.
   */
  private val nullableListOfFeedCardNewsJsonAdapter: JsonAdapter<List<FeedCardNewsJson>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FeedCardNewsJson::class.java),
          emptySet(), "data")

  /**
   * 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("FeedCardNewsListJson").append(')') }

  override fun fromJson(reader: JsonReader): FeedCardNewsListJson {
    // Stays null when stories is absent or null, while an empty array gives an empty list.
    var data: List<FeedCardNewsJson>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfFeedCardNewsJsonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key is skipped together with its whole value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FeedCardNewsListJson(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedCardNewsListJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("stories")
    // The stories name is written even when data is null, and the list adapter handles that value.
    nullableListOfFeedCardNewsJsonAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
