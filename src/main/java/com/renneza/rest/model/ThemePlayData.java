package com.renneza.rest.model;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.util.Objects;

/**
 * A theme play (a themed set of plays) in the feed and in package content. A Java class, so Moshi
 * and Gson both fill it from its fields.
 */
public class ThemePlayData {
    @SerializedName("id") @Json(name = "id") public int id;
    @SerializedName("title") @Json(name = "title") public String title;
    @SerializedName("description") @Json(name = "description") public String description;
    @SerializedName("image_url") @Json(name = "image_url") public String imageUrl;
    @SerializedName("url") @Json(name = "url") public String url;
    @SerializedName("share_url") @Json(name = "share_url") public String shareUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ThemePlayData)) return false;
        ThemePlayData t = (ThemePlayData) o;
        return id == t.id && Objects.equals(title, t.title) && Objects.equals(description, t.description)
                && Objects.equals(imageUrl, t.imageUrl) && Objects.equals(url, t.url)
                && Objects.equals(shareUrl, t.shareUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, description, imageUrl, url, shareUrl);
    }
}
