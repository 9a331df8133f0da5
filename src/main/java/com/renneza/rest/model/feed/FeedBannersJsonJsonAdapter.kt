/*
 * Converts FeedBannersJson to and from JSON for Moshi. Reading walks the object once and passes
 * the feed_banner value to the FeedBanner adapter obtained from the Moshi instance. A bit mask
 * records whether that key appeared, and the mask decides between the plain constructor and
 * Kotlin's synthetic defaults constructor, which is looked up reflectively once and then cached.
 * Writing always emits the feed_banner key.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedBannersJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedBannersJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("feed_banner")

    private val nullableFeedBannerAdapter: JsonAdapter<FeedBannersJson.FeedBanner?> =
            moshi.adapter(FeedBannersJson.FeedBanner::class.java, emptySet(), "feedBanner")

    @Volatile
    private var constructorRef: Constructor<FeedBannersJson>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FeedBannersJson").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedBannersJson {
        var feedBanner: FeedBannersJson.FeedBanner? = null
        // Every bit starts set, and a set bit tells the defaults constructor to use the declared
        // default. Reading feed_banner clears bit 0, so a full read leaves 0xfffffffe.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                // An explicit JSON null also lands here and clears the bit, so the field becomes
                // null rather than the default FeedBanner().
                feedBanner = nullableFeedBannerAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return FeedBannersJson(
                    feedBanner = feedBanner
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                FeedBannersJson::class.java.getDeclaredConstructor(
                        FeedBannersJson.FeedBanner::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // With feed_banner absent the mask is still -1, so the null passed in is ignored and
            // the constructor builds FeedBanner() with its empty lists.
            return localConstructor.newInstance(
                    feedBanner,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FeedBannersJson?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feed_banner")
        nullableFeedBannerAdapter.toJson(writer, value.feedBanner)
        writer.endObject()
    }
}
