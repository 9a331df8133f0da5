/*
 * Pairs a PackageJson with the time it was saved, and sorts newest first.
 */
package com.renneza.rest.model.packages;

import java.util.Date;

public class SavedPackageItem implements Comparable<SavedPackageItem>{
    public PackageJson item;
    public Date savedAt;

    public SavedPackageItem(PackageJson item, Date savedAt) {
        this.item = item;
        this.savedAt = savedAt;
    }

    @Override
    public String toString() {
        return "SavedPackageItem{" + "item=" + item + ", savedAt=" + savedAt + '}';
    }

    /**
     * Negates Date.compareTo, so an item saved later returns -1 against an earlier one. It throws
     * NullPointerException if either savedAt is null.
     */
    @Override
    public int compareTo(SavedPackageItem o) {
        return -savedAt.compareTo(o.savedAt);
    }

}
