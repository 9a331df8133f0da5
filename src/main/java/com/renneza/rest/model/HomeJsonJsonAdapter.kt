/*
 * Converts between JSON and HomeJson by scanning the top-level object for its one known key,
 * "feeds", and handing that array to a Moshi list adapter, which resolves the Item adapter for
 * each element. Writing mirrors this: one object, one "feeds" name, and the list passed to the
 * same adapter.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A JsonAdapter for [HomeJson] with Moshi.
 */
public class HomeJsonJsonAdapter(moshi: Moshi) : JsonAdapter<HomeJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feeds")

  /**
   * Looked up once per adapter instance, so the Item adapter is not resolved again on every parse.
   */
  private val nullableListOfNullableItemAdapter: JsonAdapter<List<HomeJson.Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      HomeJson.Item::class.java), emptySet(), "items")

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("HomeJson").append(')') }

  public override fun fromJson(reader: JsonReader): HomeJson {
    var items: List<HomeJson.Item>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "feeds" key overwrites the earlier list; if the key never appears, items
        // stays null.
        0 -> items = nullableListOfNullableItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeJson(
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HomeJson?) {
    // A null HomeJson cannot be written directly; callers must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feeds")
    nullableListOfNullableItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
