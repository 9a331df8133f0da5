/*
 * Converts a single package entry between JSON and PackageJson, with six known keys matched by
 * their position in the options table. id goes through the Int adapter and must be present and
 * non-null. The five string fields share one nullable String adapter and default to null. Unknown
 * keys are skipped, and toJson writes all six keys back under their JSON names in declaration
 * order.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see FeedTodayOfferJson.TodayOffer.PackageJson
 * @see JsonClass
 * */
class FeedTodayOfferJson_TodayOffer_PackageJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedTodayOfferJson.TodayOffer.PackageJson>() {
    /**
     * Positions 0 to 5 drive the when branches below, so reordering this list alone would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of(
                    "id",
                    "title",
                    "original_price",
                    "display_sales_price",
                    "display_discount_rate",
                    "image_url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
                                      moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * 63 = 21 for the prefix + 41 for FeedTodayOfferJson.TodayOffer.PackageJson + 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("FeedTodayOfferJson.TodayOffer.PackageJson")
                .append(')')
    }

    override fun fromJson(reader: JsonReader): FeedTodayOfferJson.TodayOffer.PackageJson {
        // Held as Int? during the scan so that, after the loop, an id that never appeared can be
        // told apart from one that was read.
        var id: Int? = null

        var title: String? = null

        var originalPrice: String? = null

        var salesPrice: String? = null

        var discountRate: String? = null

        var imageUrl: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader)
                    // An explicit JSON null for id stops parsing here with a JsonDataException
                    // that names the field and the reader's path.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                // All five string fields reuse one adapter, because they differ only in which
                // local variable receives the value.
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> originalPrice = nullableStringAdapter.fromJson(reader)
                3 -> salesPrice = nullableStringAdapter.fromJson(reader)
                4 -> discountRate = nullableStringAdapter.fromJson(reader)
                5 -> imageUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // If the id key never appeared, missingProperty throws instead. For example, {"title":"A"}
        // fails here, while {"id":3} yields a package with id 3 and five null strings.
        return FeedTodayOfferJson.TodayOffer.PackageJson(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                originalPrice = originalPrice,
                salesPrice = salesPrice,
                discountRate = discountRate,
                imageUrl = imageUrl)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FeedTodayOfferJson.TodayOffer.PackageJson?
    ): Unit = run {
        // Null values are refused here, and only a nullSafe() wrapper writes them as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key names written below must match the options table so that output read back by
        // fromJson lands in the same fields.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("original_price")
        nullableStringAdapter.toJson(writer, value_.originalPrice)

        writer.name("display_sales_price")
        nullableStringAdapter.toJson(writer, value_.salesPrice)

        writer.name("display_discount_rate")
        nullableStringAdapter.toJson(writer, value_.discountRate)

        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageUrl)

        writer.endObject()
    }
}
