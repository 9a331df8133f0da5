/*
 * Gson data holder for one coin bundle, pairing a store product id with coin count, an integer
 * amount and two preformatted display strings.
 */
package com.renneza.rest.model.growth_class;

import com.google.gson.annotations.SerializedName;

public class CoinTableJson {
    @SerializedName("google_inapp_product_id")
    public String inAppProductId;
    @SerializedName("number_of_coins")
    public int numberOfCoins;
    @SerializedName("amount")
    public int amount;
    @SerializedName("display_discount_rate")
    public String displayDiscountRate;
    @SerializedName("display_amount")
    public String displayAmount;
}
