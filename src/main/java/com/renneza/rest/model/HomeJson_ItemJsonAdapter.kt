/*
 * Reads and writes one feed item by matching 14 JSON keys by position and recording in a bitmask
 * which ones were seen. fromJson decodes each value with a per-type adapter built once in the
 * constructor. It then either calls the plain constructor when every key was present, or calls the
 * Kotlin defaults constructor reflectively so that absent keys take the defaults declared in
 * HomeJson.Item. toJson writes all 14 names in the same fixed order.
 */
package com.renneza.rest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A JsonAdapter for [HomeJson.Item] with Moshi.
 */
public class HomeJson_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<HomeJson.Item>() {
  /**
   * Each name's index here is its branch number in fromJson's when and the bit it clears in mask0;
   * for example, "days_old" is index 4 and clears bit 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display_date",
      "feed_date", "date", "days_old", "event_date", "category", "category_name", "title", "content",
      "play", "story", "test", "theme_play")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayDate")

  private val nullableFeedCategoryAdapter: JsonAdapter<FeedCategory?> =
      moshi.adapter(FeedCategory::class.java, emptySet(), "category")

  private val nullablePlayDataAdapter: JsonAdapter<PlayData?> = moshi.adapter(PlayData::class.java,
      emptySet(), "play")

  private val nullableStoryDataAdapter: JsonAdapter<StoryData?> =
      moshi.adapter(StoryData::class.java, emptySet(), "story")

  private val nullableTestDataAdapter: JsonAdapter<TestData?> = moshi.adapter(TestData::class.java,
      emptySet(), "test")

  private val nullableThemePlayDataAdapter: JsonAdapter<ThemePlayData?> =
      moshi.adapter(ThemePlayData::class.java, emptySet(), "themePlay")

  /**
   * Caches the defaults constructor after the first reflective lookup. It is volatile so other
   * threads see the stored reference; threads racing on the first call may each look it up, and
   * either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<HomeJson.Item>? = null

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HomeJson.Item").append(')') }

  public override fun fromJson(reader: JsonReader): HomeJson.Item {
    // Both Int locals start at 0, but when their key is absent the defaults constructor
    // substitutes the declared default instead.
    var id: Int? = 0
    var displayDate: String? = null
    var feedDate: String? = null
    var date: String? = null
    var daysOld: Int? = 0
    var eventDate: String? = null
    var category: FeedCategory? = null
    var categoryName: String? = null
    var title: String? = null
    var content: String? = null
    var play: PlayData? = null
    var story: StoryData? = null
    var test: TestData? = null
    var themePlay: ThemePlayData? = null

    reader.beginObject()
    // Starts with every bit set; each key read clears its own bit, so a bit still set among the
    // low 14 means "use the default".
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null for this non-null Int throws the exception built by
            // Util.unexpectedNull, which names both the property and the JSON key.
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            // A null value still clears the bit, so an explicit null stays null instead of
            // becoming the "" default.
            displayDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            feedDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            date = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            daysOld = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysOld",
                "days_old", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            eventDate = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            category = nullableFeedCategoryAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            categoryName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            title = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            content = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            play = nullablePlayDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            story = nullableStoryDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            test = nullableTestDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            themePlay = nullableThemePlayDataAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized keys and their whole values, nested objects included, are skipped without
          // touching the mask.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has exactly the low 14 bits clear, meaning every key was seen. An object with
    // only "id" and "title" leaves mask0 at 0xfffffefe and takes the reflective path.
    if (mask0 == 0xffffc000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HomeJson.Item(
          id = id!!,
          displayDate = displayDate,
          feedDate = feedDate,
          date = date,
          daysOld = daysOld!!,
          eventDate = eventDate,
          category = category,
          categoryName = categoryName,
          title = title,
          content = content,
          play = play,
          story = story,
          test = test,
          themePlay = themePlay
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val constructor = this.constructorRef ?:
          HomeJson.Item::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          String::class.java, FeedCategory::class.java, String::class.java, String::class.java,
          String::class.java, PlayData::class.java, StoryData::class.java, TestData::class.java,
          ThemePlayData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0 so that every set bit selects
      // that parameter's default, then null for the marker parameter. In the id-and-title example,
      // displayDate becomes "" and content becomes null, as declared.
      return constructor.newInstance(
          id,
          displayDate,
          feedDate,
          date,
          daysOld,
          eventDate,
          category,
          categoryName,
          title,
          content,
          play,
          story,
          test,
          themePlay,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: HomeJson.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written, even when it is null or equal to its default; whether a null
    // value appears in the output depends on the writer's serializeNulls setting.
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("display_date")
    nullableStringAdapter.toJson(writer, value_.displayDate)
    writer.name("feed_date")
    nullableStringAdapter.toJson(writer, value_.feedDate)
    writer.name("date")
    nullableStringAdapter.toJson(writer, value_.date)
    writer.name("days_old")
    intAdapter.toJson(writer, value_.daysOld)
    writer.name("event_date")
    nullableStringAdapter.toJson(writer, value_.eventDate)
    writer.name("category")
    nullableFeedCategoryAdapter.toJson(writer, value_.category)
    writer.name("category_name")
    nullableStringAdapter.toJson(writer, value_.categoryName)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("play")
    nullablePlayDataAdapter.toJson(writer, value_.play)
    writer.name("story")
    nullableStoryDataAdapter.toJson(writer, value_.story)
    writer.name("test")
    nullableTestDataAdapter.toJson(writer, value_.test)
    writer.name("theme_play")
    nullableThemePlayDataAdapter.toJson(writer, value_.themePlay)
    writer.endObject()
  }
}
