package com.renneza.rest.model.growth_class;

import Z5.c_2;

/**
 * One coin table row. The coin count and amount are ints, but the discount rate and display amount
 * are kept as text.
 */
public class CoinTableJson {
    @Z5.c_2("google_inapp_product_id")
    public String inAppProductId;
    @c_2("number_of_coins")
    public int numberOfCoins;
    @c_2("amount")
    public int amount;
    @c_2("display_discount_rate")
    public String displayDiscountRate;
    @c_2("display_amount")
    public String displayAmount;
}
