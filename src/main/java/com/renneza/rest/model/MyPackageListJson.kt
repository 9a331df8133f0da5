/*
 * Holds the package play boxes that Gson reads from "package_play_boxes", and compares instances
 * by that list.
 */
package com.renneza.rest.model

import com.google.gson.annotations.SerializedName
import com.renneza.rest.model.playbox.MyPackage

class MyPackageListJson {
    /**
     * The setter is private, so only reflection such as Gson assigns it. If the key is absent, the
     * property stays uninitialized, and equals, hashCode and toString then throw.
     */
    @SerializedName("package_play_boxes")
    lateinit var myPackages: List<MyPackage>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyPackageListJson) return false

        if (myPackages != other.myPackages) return false

        return true
    }

    override fun hashCode(): Int {
        return myPackages.hashCode()
    }

    override fun toString(): String {
        return "MyPackageListJson(myPackages=$myPackages)"
    }

}
