/*
 * Converts ParentingLandingJson to and from a JSON object whose only recognised key is
 * "parenting", handing the nested value to a Moshi adapter for ParentingLandingData. fromJson
 * reads that key into data and skips every other key. toJson writes data back under the same key,
 * so output always has exactly one member.
 */
package com.renneza.rest.model.parenting

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParentingLandingJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ParentingLandingJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parenting")

  private val nullableParentingLandingDataAdapter: JsonAdapter<ParentingLandingData?> =
      moshi.adapter(ParentingLandingData::class.java, emptySet(), "data")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ParentingLandingJson").append(')')
  }

  override fun fromJson(reader: JsonReader): ParentingLandingJson {
    reader.beginObject()
    var data: ParentingLandingData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 matches "parenting". If the key is absent, data stays null. If the key repeats,
        // the last value read wins.
        0 -> data = nullableParentingLandingDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ParentingLandingJson(
      data = data
    )
  }

  override fun toJson(writer: JsonWriter, json: ParentingLandingJson?) {
    // A null top-level value is rejected rather than written as JSON null. A null data field is
    // still handed to the delegate under the "parenting" key.
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parenting")
    nullableParentingLandingDataAdapter.toJson(writer, json.data)
    writer.endObject()
  }
}
