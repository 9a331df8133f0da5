/*
 * Gson holder for a title, a description and one package item read from the JSON key "package", a
 * reserved word in Java.
 */
package com.renneza.rest.model.packages;

import com.google.gson.annotations.SerializedName;

public class EventData {
    public String title;
    public String description;
    @SerializedName("package")
    public PackageItem data;
}
