/*
 * Gson wrapper that reads the JSON array under key "package_instgrams" into a list of
 * PackageInstagram entries.
 */
package com.renneza.rest.model.packages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageInstagramList {
    @SerializedName("package_instgrams")
    public List<PackageInstagram> items;
}
