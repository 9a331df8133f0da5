/*
 * Bundles the three Rx schedulers into one value that callers can take as a whole and replace in
 * tests. The companion holds one shared default instance and exposes its io scheduler as a static
 * method for Java.
 */
package app.language

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

data class Schedulers(
        val ui: Scheduler = AndroidSchedulers.mainThread(),
        val io: Scheduler = RxSchedulers.io(),
        val computation: Scheduler = RxSchedulers.computation()
) {
    // The names the callers use for the three schedulers.
    val mainThread: Scheduler get() = ui
    val ioThread: Scheduler get() = io
    val computationThread: Scheduler get() = computation

    companion object Defaults {
        private val DEFAULT_INSTANCE: Schedulers = Schedulers()
        val default: Schedulers
            get() = DEFAULT_INSTANCE

        @JvmStatic
        fun io(): Scheduler = DEFAULT_INSTANCE.io
    }
}
