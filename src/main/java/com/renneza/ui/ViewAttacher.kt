/*
 * Stores a Callbacks implementation as its presenter through bindView.
 */
package com.renneza.ui

interface ViewAttacher<T : Callbacks> {
    var presenter: T

    fun bindView(callbacks: T) {
        presenter = callbacks
    }
}
