/*
 * Confirm and dismiss hooks that ViewAttacher stores as its presenter.
 */
package com.renneza.ui

interface Callbacks {
    fun onConfirm()
    fun onDismiss()
}
