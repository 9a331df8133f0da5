/*
 * Holds one test item as public mutable fields, each tagged twice so Gson (SerializedName) and
 * Moshi (Json) map the same snake_case keys. equals and hashCode compare all seven fields by
 * value, so two parsed copies with the same data are equal and hash alike.
 */
package com.renneza.rest.model;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.Objects;

/**
 * A test (quiz) item of the feed and play boxes. A Java class, so Moshi and Gson both fill it
 * from its fields.
 */
public class TestData {
    @SerializedName("id") @Json(name = "id") public int id;
    @SerializedName("title") @Json(name = "title") public String title;
    @SerializedName("description") @Json(name = "description") public String description;
    @SerializedName("image_url") @Json(name = "image_url") public String imageUrl;
    @SerializedName("url") @Json(name = "url") public String url;
    @SerializedName("share_url") @Json(name = "share_url") public String shareUrl;
    @SerializedName("share_text") @Json(name = "share_text") public String shareText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A null o fails instanceof and returns false; subclasses of TestData pass it.
        if (!(o instanceof TestData)) return false;
        TestData t = (TestData) o;
        // Objects.equals counts two null strings as equal, so fields absent from both objects do
        // not break equality.
        return id == t.id && Objects.equals(title, t.title) && Objects.equals(description, t.description)
                && Objects.equals(imageUrl, t.imageUrl) && Objects.equals(url, t.url)
                && Objects.equals(shareUrl, t.shareUrl) && Objects.equals(shareText, t.shareText);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, so equal objects get equal hashes; null
        // fields hash as 0.
        return Objects.hash(id, title, description, imageUrl, url, shareUrl, shareText);
    }
}
