/*
 * Reads and writes RecommendedPackageJson with Moshi by handing each field to an adapter fetched
 * once from the Moshi instance. Neither field has a Kotlin default, so fromJson fills both from
 * the object's keys and calls the constructor directly. toJson writes both names in a fixed order.
 */
package com.renneza.rest.model.packages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class RecommendedPackageJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedPackageJson>() {
  /**
   * Indices here match the when branches in fromJson: 0 is title and 1 is packages.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "packages")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfNullablePackageItemAdapter:
      JsonAdapter<List<PackageItem?>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PackageItem::class.java), emptySet(), "packages")

  /**
   * Capacity 44 is the exact length of GeneratedJsonAdapter(RecommendedPackageJson).
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("RecommendedPackageJson").append(')') }

  override fun fromJson(reader: JsonReader): RecommendedPackageJson {
    // A key missing from the input leaves its field null, and a repeated key keeps the last value
    // read.
    var title: String? = null
    var packages: List<PackageItem?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> packages = nullableListOfNullablePackageItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendedPackageJson(
        title = title,
        packages = packages
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendedPackageJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("packages")
    nullableListOfNullablePackageItemAdapter.toJson(writer, value_.packages)
    writer.endObject()
  }
}
