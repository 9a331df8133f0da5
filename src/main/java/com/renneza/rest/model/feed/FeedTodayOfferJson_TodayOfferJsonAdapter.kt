/*
 * Converts TodayOffer to and from a JSON object with the keys title and packages. Each string goes
 * to Moshi's String adapter, and the packages array goes to a List adapter whose elements are
 * PackageJson. fromJson accepts missing or unknown keys and leaves absent fields null, and a
 * repeated key keeps its last value. toJson writes both keys in a fixed order.
 */
package com.renneza.rest.model.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * @see FeedTodayOfferJson.TodayOffer
 * @see JsonClass
 * */
class FeedTodayOfferJson_TodayOfferJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedTodayOfferJson.TodayOffer>() {
    /**
     * The order matters: title is index 0 and packages is index 1, which matches the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
                                    JsonReader.Options.of("title", "packages")

    private val nullableStringAdapter: JsonAdapter<String?> =
                                      moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The Kotlin property bottomBanners maps to the JSON key packages. The options list and toJson
     * hold that key, not the property name.
     */
    private val nullableListOfNullablePackageJsonAdapter:
                    JsonAdapter<List<FeedTodayOfferJson.TodayOffer.PackageJson?>?> =
            moshi.adapter(
                            Types.newParameterizedType(
                                    List::class.java,
                                    FeedTodayOfferJson.TodayOffer.PackageJson::class.java),
                            emptySet(),
                            "bottomBanners")

    /**
     * 51 = 21 prefix characters + 29 for FeedTodayOfferJson.TodayOffer + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FeedTodayOfferJson.TodayOffer").append(')')
    }

    override fun fromJson(reader: JsonReader): FeedTodayOfferJson.TodayOffer {
        var title: String? = null

        var bottomBanners: List<FeedTodayOfferJson.TodayOffer.PackageJson?>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> bottomBanners = nullableListOfNullablePackageJsonAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return FeedTodayOfferJson.TodayOffer(title = title, bottomBanners = bottomBanners)
    }

    override fun toJson(writer: JsonWriter, value_: FeedTodayOfferJson.TodayOffer?): Unit = run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        // Written under packages, the JSON name that fromJson reads back into bottomBanners.
        writer.name("packages")
        nullableListOfNullablePackageJsonAdapter.toJson(writer, value_.bottomBanners)

        writer.endObject()
    }
}
