/*
 * Converts FeedBannersJson.FeedBanner to and from JSON for Moshi. One list adapter, built from the
 * Moshi instance for List of BannerJson, serves all four keys in both directions. fromJson clears
 * one mask bit for each key it meets. It then calls the constructor directly when all four keys
 * appeared, or otherwise calls the cached synthetic defaults constructor reflectively, which fills
 * every missing list with an empty list. toJson writes the four keys in a fixed order.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedBannersJson_FeedBannerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedBannersJson.FeedBanner>() {
    /**
     * Option indexes 0 to 3 match the when branches and mask bits 0 to 3 in fromJson, so
     * reordering these names requires reordering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("top_banners", "bottom_banners", "open_popups",
            "close_popups")

    private val nullableListOfNullableBannerJsonAdapter:
            JsonAdapter<List<FeedBannersJson.FeedBanner.BannerJson>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedBannersJson.FeedBanner.BannerJson::class.java), emptySet(), "topBanners")

    @Volatile
    private var constructorRef: Constructor<FeedBannersJson.FeedBanner>? = null

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FeedBannersJson.FeedBanner").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedBannersJson.FeedBanner {
        var topBanners: List<FeedBannersJson.FeedBanner.BannerJson>? = null
        var bottomBanners: List<FeedBannersJson.FeedBanner.BannerJson>? = null
        var openPopups: List<FeedBannersJson.FeedBanner.BannerJson>? = null
        var closePopups: List<FeedBannersJson.FeedBanner.BannerJson>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not listed here, and that key's whole value is
            // skipped, nested arrays included. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                topBanners = nullableListOfNullableBannerJsonAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
                bottomBanners = nullableListOfNullableBannerJsonAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
                openPopups = nullableListOfNullableBannerJsonAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }
            3 -> {
                closePopups = nullableListOfNullableBannerJsonAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffff7.toInt()
            }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 were all cleared. Example: with only top_banners and
        // open_popups read, the mask is -1 & ~1 & ~4 = 0xfffffffa, so the else branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return FeedBannersJson.FeedBanner(
                    topBanners = topBanners,
                    bottomBanners = bottomBanners,
                    openPopups = openPopups,
                    closePopups = closePopups
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                FeedBannersJson.FeedBanner::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // The defaults constructor uses the declared listOf() for each set bit. In the example
            // above, bottomBanners and closePopups become empty lists, while topBanners and
            // openPopups keep what was read, null included.
            return localConstructor.newInstance(
                    topBanners,
                    bottomBanners,
                    openPopups,
                    closePopups,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedBannersJson.FeedBanner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The writer receives every property, null ones included; whether a null field is emitted
        // depends on the writer's null-serialization setting.
        writer.beginObject()
        writer.name("top_banners")
        nullableListOfNullableBannerJsonAdapter.toJson(writer, value.topBanners)
        writer.name("bottom_banners")
        nullableListOfNullableBannerJsonAdapter.toJson(writer, value.bottomBanners)
        writer.name("open_popups")
        nullableListOfNullableBannerJsonAdapter.toJson(writer, value.openPopups)
        writer.name("close_popups")
        nullableListOfNullableBannerJsonAdapter.toJson(writer, value.closePopups)
        writer.endObject()
    }
}
