/*
 * Gson wrapper that reads the JSON array under "coin_tables" into a list of CoinTableJson entries.
 */
package com.renneza.rest.model.growth_class;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoinTableListJson {
    @SerializedName("coin_tables")
    public List<CoinTableJson> coinTables;
}
