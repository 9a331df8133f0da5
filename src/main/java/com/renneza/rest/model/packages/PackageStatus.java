/*
 * Stock state enum carrying both Gson and Moshi names, so either parser maps the strings in_stock
 * and out_of_stock.
 */
package com.renneza.rest.model.packages;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

public enum PackageStatus {
    @SerializedName("in_stock") @Json(name = "in_stock") IN_STOCK,
    @SerializedName("out_of_stock") @Json(name = "out_of_stock") OUT_OF_STOCK
}
