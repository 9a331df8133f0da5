/*
 * Callbacks a host implements to receive back, next and cancel actions.
 */
package com.renneza.ui.join

interface ChildActionListener {
    fun onBackClicked()
    fun onNextClicked()
    fun onCancel()
}
