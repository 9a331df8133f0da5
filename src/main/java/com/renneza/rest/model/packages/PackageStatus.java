package com.renneza.rest.model.packages;

import G7.e_2;

import Z5.c_2;

/**
 * Stock state. Each constant carries the same name under both annotations, so change both
 * together.
 */
public enum PackageStatus {
    @c_2("in_stock") @e_2(name = "in_stock") IN_STOCK,
    @Z5.c_2("out_of_stock") @e_2(name = "out_of_stock") OUT_OF_STOCK
}
