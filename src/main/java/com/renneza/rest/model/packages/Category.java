package com.renneza.rest.model.packages;

import Z5.c_2;

/**
 * Package categories. Each constant carries the lowercase name shown beside it.
 */
public enum Category {
    @c_2("all") ALL,

    @c_2("material") MATERIAL,

    @c_2("growth") GROWTH,
    @c_2("set") SET,

    @c_2("fairytale") FAIRYTALE,

    @c_2("learning") LEARNING,

    @Z5.c_2("toy") TOY

}
