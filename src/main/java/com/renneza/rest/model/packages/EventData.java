package com.renneza.rest.model.packages;

import Z5.c_2;

/**
 * Event entry. Title and description have no annotation, unlike data, which is tagged package.
 */
public class EventData {
    public String title;
    public String description;
    @Z5.c_2("package")
    public PackageItem data;
}
