/*
 * RxJava helpers for subscribing to a Single with optional callbacks and for moving streams
 * between threads. Each `applySchedulers*` function runs the upstream on `schedulers.ioThread` and
 * delivers results on `schedulers.mainThread`. These calls are meant to sit in the chain before
 * the `subscribe` call.
 */
package app.ui

import app.language.Schedulers
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

internal fun <T: Any> Single<T>.subscribeBy(
    onSuccess: ((t: T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): Disposable {
    class OnNextConsumer(val f: (v: T) -> Unit) : (T) -> Unit {
        override fun invoke(p1: T) {
            f.invoke(p1)
        }
    }

    class OnErrorConsumer(val f: (e: Throwable) -> Unit): (Throwable) ->Unit
    {
        override fun invoke(p1: Throwable) {
            f.invoke(p1)
        }
    }

    // A missing callback becomes a no-op lambda, so without `onError` any error is consumed
    // silently.
    val onNextFn: (T) -> Unit = onSuccess?.let { OnNextConsumer(onSuccess) } ?: {}
    val onErrorFn: (Throwable) -> Unit = onError?.let { OnErrorConsumer(onError) } ?: {}
    return subscribe(onNextFn, onErrorFn)
}

/**
 * `observeOn` moves only the downstream steps onto `mainThread`, so operators added after this
 * call also run there.
 */
internal fun Completable.applySchedulersToCompletable(schedulers: Schedulers): Completable =
    this.subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

internal fun <T> Flowable<T>.applySchedulersToFlowable(schedulers: Schedulers): Flowable<T> =
    this.subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

internal fun <T> Maybe<T>.applySchedulersToMaybe(schedulers: Schedulers): Maybe<T> =
    this.subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

internal fun <T> Observable<T>.applySchedulersToObservable(schedulers: Schedulers): Observable<T> =
    this.subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

internal fun <T> Single<T>.applySchedulersToSingle(schedulers: Schedulers): Single<T> =
    this.subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)
