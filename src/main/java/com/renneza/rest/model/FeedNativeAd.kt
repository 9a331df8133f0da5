/*
 * Gson model for a feed ad whose source_type tells whether it carries an event list or a package
 * list; all its fields are mutable vars.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName
import com.renneza.rest.model.packages.PackageJson

data class FeedNativeAd(@SerializedName("id") var id: Int,
                        @SerializedName("title") var title: String?,
                        @SerializedName("source_type") var type: FeedNativeAd.Type?,
                        @SerializedName("events") var events: List<EventJson>?,
                        @SerializedName("packages") var packages: List<PackageJson>?) {

  enum class Type {

    @SerializedName("packages")
    PACKAGES,

    @SerializedName("events")
    EVENTS
  }
}
