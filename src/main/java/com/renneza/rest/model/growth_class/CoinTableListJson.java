package com.renneza.rest.model.growth_class;

import Z5.c_2;

import java.util.List;

/**
 * Holds the coin table rows. The list stays null until something assigns it.
 */
public class CoinTableListJson {
    @Z5.c_2("coin_tables")
    public List<CoinTableJson> coinTables;
}
