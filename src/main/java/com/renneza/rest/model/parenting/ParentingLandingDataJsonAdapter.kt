/*
 * Reads and writes ParentingLandingData with Moshi. Three list adapters, for PlayData, StoryData
 * and TestData, are looked up once and shared by the fields whose elements have that type.
 * fromJson starts every field as an empty list and notes in mask0 which keys arrive. It uses the
 * public constructor when all seven keys were read, and a reflectively found default constructor
 * otherwise. toJson writes all seven names in declaration order.
 */
package com.renneza.rest.model.parenting

import com.renneza.rest.model.PlayData
import com.renneza.rest.model.StoryData
import com.renneza.rest.model.TestData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ParentingLandingDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParentingLandingData>() {
  /**
   * A name's position is both the index selectName returns and the bit cleared in mask0, from
   * most_saved_plays at bit 0 to tests at bit 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("most_saved_plays",
      "most_saved_stories", "printables", "card_news", "etc_stories", "plays", "tests")

  private val nullableListOfNullablePlayDataAdapter: JsonAdapter<List<PlayData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlayData::class.java), emptySet(),
      "mostSavedPlays")

  private val nullableListOfNullableStoryDataAdapter: JsonAdapter<List<StoryData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StoryData::class.java), emptySet(),
      "mostSavedStories")

  private val nullableListOfNullableTestDataAdapter: JsonAdapter<List<TestData?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TestData::class.java), emptySet(),
      "tests")

  /**
   * Filled on the first use of the default-constructor path. Volatile makes a stored value visible
   * to other threads, and concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ParentingLandingData>? = null

  /**
   * Capacity 42 is the length of the resulting string, since the class name has 20 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ParentingLandingData").append(')') }

  override fun fromJson(reader: JsonReader): ParentingLandingData {
    var mostSavedPlays: List<PlayData?>? = emptyList()
    var mostSavedStories: List<StoryData?>? = emptyList()
    var printables: List<PlayData?>? = emptyList()
    var cardNews: List<StoryData?>? = emptyList()
    var etcStories: List<StoryData?>? = emptyList()
    var plays: List<PlayData?>? = emptyList()
    var tests: List<TestData?>? = emptyList()
    // All bits start set, meaning every defaulted parameter still needs its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          mostSavedPlays = nullableListOfNullablePlayDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mostSavedStories = nullableListOfNullableStoryDataAdapter.fromJson(reader)
          // Each constant clears one bit: 0xfffffffd clears bit 1, 0xfffffffb bit 2, and so on up
          // to 0xffffffbf for bit 6.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          printables = nullableListOfNullablePlayDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          cardNews = nullableListOfNullableStoryDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          etcStories = nullableListOfNullableStoryDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          plays = nullableListOfNullablePlayDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tests = nullableListOfNullableTestDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, so it matches only when every key was
    // read; a repeated key just clears the same bit again. Example: input holding only plays gives
    // 0xffffffdf, which leaves bits 0 to 4 and bit 6 set, so the default path runs.
    if (mask0 == 0xffffff80.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ParentingLandingData(
          mostSavedPlays = mostSavedPlays,
          mostSavedStories = mostSavedStories,
          printables = printables,
          cardNews = cardNews,
          etcStories = etcStories,
          plays = plays,
          tests = tests
      )
    }
    // Parameter types must follow the constructor's order: seven lists, then the int mask, then
    // the marker class.
    val localConstructor: Constructor<ParentingLandingData> =
      this.constructorRef ?: ParentingLandingData::class.java.getDeclaredConstructor(
          List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
    // Kotlin replaces each argument whose bit is still set in mask0 with its empty-list default,
    // so the locals passed in those positions are ignored.
    return localConstructor.newInstance(
        mostSavedPlays,
        mostSavedStories,
        printables,
        cardNews,
        etcStories,
        plays,
        tests,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ParentingLandingData?) {
    // A null value throws here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("most_saved_plays")
    nullableListOfNullablePlayDataAdapter.toJson(writer, value_.mostSavedPlays)
    writer.name("most_saved_stories")
    nullableListOfNullableStoryDataAdapter.toJson(writer, value_.mostSavedStories)
    writer.name("printables")
    nullableListOfNullablePlayDataAdapter.toJson(writer, value_.printables)
    writer.name("card_news")
    nullableListOfNullableStoryDataAdapter.toJson(writer, value_.cardNews)
    writer.name("etc_stories")
    nullableListOfNullableStoryDataAdapter.toJson(writer, value_.etcStories)
    writer.name("plays")
    nullableListOfNullablePlayDataAdapter.toJson(writer, value_.plays)
    writer.name("tests")
    nullableListOfNullableTestDataAdapter.toJson(writer, value_.tests)
    writer.endObject()
  }
}
