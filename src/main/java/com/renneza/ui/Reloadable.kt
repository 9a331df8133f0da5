/*
 * Declares a single no-argument reload() operation for implementers.
 */
package com.renneza.ui

interface Reloadable {
    fun reload()
}
