package app.language

import android.util.Log
import c8.A_2
import c8.B_2
import c8.o_2
import c8.p_2
import c8.s_2
import c8.t_2
import c8.w_2
import i8.e_2
import java.util.concurrent.atomic.AtomicReference

object RxLogger {
    /**
     * While false, logNotification and logVerbose write nothing.
     */
    private val enabled = false

    // subscribeOn(io scheduler), observeOn(main thread)
    private fun <T> applySingleSchedulers(upstream: w_2<T>): A_2<T> {
        return upstream.B(D8.a_2.c())
                .w(f8.a_2.a())
    }

    fun <T> singleTransformer(): B_2<T, T> {
        return B_2 { source: w_2<T> ->
            applySingleSchedulers(
                source)
        }
    }

    // subscribeOn(io scheduler), observeOn(main thread)
    private fun <T> applyObservableSchedulers(upstream: p_2<T>): s_2<T> {
        return upstream.C0(D8.a_2.c())
                .g0(f8.a_2.a())
    }

    @JvmStatic
    fun <T> observableTransformer(): t_2<T, T> {
        return t_2 { source: p_2<T> ->
            applyObservableSchedulers(
                source)
        }
    }

    @JvmStatic
    fun <T> createLogger(tag: String, description: String): e_2<o_2<in T>> {
        // No offset, so lines start directly with the arrow.
        val offset = ""
        return createOffsetLogger(tag, description, offset)
    }

    private fun <T> createOffsetLogger(tag: String,
                               description: String,
                               offset: String): e_2<o_2<in T>> {
        // One arrow per logger, shared by all its notifications; it starts as ">".
        val nextOffset = AtomicReference(">")
        // Thread "main", description "load" and offset "" give lines such as "main|load: >value".
        return e_2 { tNotification: o_2<in T> ->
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
                                notification: o_2<*>) {
        if (enabled) {
            val threadInfo = Thread.currentThread().name
            if (notification.f()) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s|",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get()))
            } else if (notification.g()) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s X %s",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get(),
                        notification.d()))
            } else if (notification.h()) {
                logVerbose(tag,
                    String.format("%s|%s: %s%s%s",
                        threadInfo,
                        description,
                        offset,
                        nextOffset.get(),
                        notification.e()))
            }
            // Grows by one dash after every notification, so the third prints "-->"; it also grows
            // when no branch matched.
            nextOffset.set("-" + nextOffset.get())
        }
    }

    private fun logVerbose(tag: String, text: String) {
        // The full thread description is prefixed, even though the message already has the thread
        // name.
        if (enabled) Log.v(tag, "[" + Thread.currentThread() + "] " + text)
    }
}
