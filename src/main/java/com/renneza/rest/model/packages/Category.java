/*
 * Enum of package categories; Gson maps each constant to and from the lowercase JSON string named
 * in its SerializedName annotation.
 */
package com.renneza.rest.model.packages;

import com.google.gson.annotations.SerializedName;

public enum Category {
    @SerializedName("all") ALL,

    @SerializedName("material") MATERIAL,

    @SerializedName("growth") GROWTH,
    @SerializedName("set") SET,

    @SerializedName("fairytale") FAIRYTALE,

    @SerializedName("learning") LEARNING,

    @SerializedName("toy") TOY

}
