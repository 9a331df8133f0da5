/*
 * Reads and writes RecommendedPackageListJson with Moshi, keeping the empty-list default when the
 * key is missing. fromJson records in mask0 whether recommended_packages was read. If it was, the
 * public constructor runs; otherwise a cached default constructor lets Kotlin supply the default.
 */
package com.renneza.rest.model.packages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class RecommendedPackageListJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendedPackageListJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("recommended_packages")

  private val nullableListOfNullableRecommendedPackageJsonAdapter:
      JsonAdapter<List<RecommendedPackageJson?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      RecommendedPackageJson::class.java), emptySet(), "items")

  @Volatile
  private var constructorRef: Constructor<RecommendedPackageListJson>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("RecommendedPackageListJson").append(')') }

  override fun fromJson(reader: JsonReader): RecommendedPackageListJson {
    var items: List<RecommendedPackageJson?>? = emptyList()
    // Each set bit marks a defaulted parameter not read yet; bit 0 stands for items.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfNullableRecommendedPackageJsonAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is kept
          // instead of being replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input {} leaves mask0 at -1, so this check fails and the default path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return RecommendedPackageListJson(
          items = items
      )
    }
    // Kotlin's default constructor takes the arguments, an int bitmask and a marker. The lookup is
    // stored in constructorRef so later calls can reuse it.
    val localConstructor: Constructor<RecommendedPackageListJson> =
      this.constructorRef ?: RecommendedPackageListJson::class.java.getDeclaredConstructor(
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        items,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendedPackageListJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommended_packages")
    nullableListOfNullableRecommendedPackageJsonAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
