/*
 * Declares the promo lifecycle and navigation events that an implementer must handle.
 */
package app.home2

import com.renneza.ui.Callbacks

interface PromoCallbacks : Callbacks {
    fun onShow()
    fun onPause()
    fun onStart()
    fun onNext()
    fun onWait()
    fun onReset()
    fun onClose()
    fun onRetry()
    fun onSkip()
}
