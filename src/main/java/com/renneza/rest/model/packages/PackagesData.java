/*
 * Holder whose packages field receives the JSON "packages" list of PackageItem summaries.
 */
package com.renneza.rest.model.packages;

import java.util.List;

public class PackagesData {
    public List<PackageItem> packages;
}
