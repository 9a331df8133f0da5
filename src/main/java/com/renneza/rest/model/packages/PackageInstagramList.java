package com.renneza.rest.model.packages;

import Z5.c_2;

import java.util.List;

/**
 * Holds the Instagram posts for packages. The list stays null until something assigns it.
 */
public class PackageInstagramList {
    @c_2("package_instgrams")
    public List<PackageInstagram> items;
}
