/*
 * Supplies RxJava transformers that subscribe on the io scheduler and deliver results on the
 * Android main thread. It also provides Consumer loggers for streams of Notification. Each logger
 * returned by createLogger owns its own prefix, which grows by one dash after every notification,
 * so later events draw a longer arrow. While enabled is false, neither logNotification nor
 * logVerbose writes anything, and the prefix does not grow.
 */
package app.language

import android.util.Log
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

object RxLogger {
    /**
     * Gates both logNotification and logVerbose. It is a val set to false, so it cannot change at
     * runtime.
     */
    private val enabled = false

    // subscribeOn(io scheduler), observeOn(main thread)
    private fun <T> applySingleSchedulers(upstream: Single<T>): SingleSource<T> {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Meant for Single.compose. The returned transformer applies the io/main-thread scheduler pair
     * to any upstream.
     */
    fun <T> singleTransformer(): SingleTransformer<T, T> {
        return SingleTransformer { source: Single<T> ->
            applySingleSchedulers(
                source)
        }
    }

    // subscribeOn(io scheduler), observeOn(main thread)
    private fun <T> applyObservableSchedulers(upstream: Observable<T>): ObservableSource<T> {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @JvmStatic
    fun <T> observableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer { source: Observable<T> ->
            applyObservableSchedulers(
                source)
        }
    }

    @JvmStatic
    fun <T> createLogger(tag: String, description: String): Consumer<Notification<in T>> {
        val offset = ""
        return createOffsetLogger(tag, description, offset)
    }

    private fun <T> createOffsetLogger(tag: String,
                               description: String,
                               offset: String): Consumer<Notification<in T>> {
        // Each logger gets a new reference, so arrow lengths are counted separately for each
        // consumer and are not shared across loggers.
        val nextOffset = AtomicReference(">")
        return Consumer { tNotification: Notification<in T> ->
            logNotification(
                tag,
                description,
                offset,
                nextOffset,
                tNotification)
        }
    }


    private fun logNotification(tag: String,
                                description: String,
                                offset: String,
                                nextOffset: AtomicReference<String>,
                                notification: Notification<*>) {
        if (enabled) {
            val threadInfo = Thread.currentThread().name
            // Example with the description load on thread main: the first value logs main|load:
            // >a, the second logs main|load: ->b, and completion then logs main|load: -->|.
            if (notification.isOnComplete) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s|",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get()))
            } else if (notification.isOnError) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s X %s",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get(),
                        notification.error))
            } else if (notification.isOnNext) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s%s",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get(),
                        notification.value))
            }
            // Runs after every notification kind, including complete and error, and adds one dash
            // in front of the current arrow.
            nextOffset.set("-" + nextOffset.get())
        }
    }

    private fun logVerbose(tag: String, text: String) {
        // Prepends Thread.toString(), so the thread appears twice: once here, and once by name
        // inside the formatted text.
        if (enabled) Log.v(tag, "[" + Thread.currentThread() + "] " + text)
    }
}
