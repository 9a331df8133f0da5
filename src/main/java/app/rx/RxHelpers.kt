/*
 * Rx helpers for screens. Extension functions add a subscription to a CompositeDisposable, run
 * work on the io scheduler with results on the main thread, and end a stream when a LifecycleOwner
 * reaches ON_DESTROY. The lifecycle path turns the owner's Lifecycle into an Observable of events
 * and hands it to RxLifecycle. The objects repeat the same calls as static methods for Java
 * callers.
 */
package app.rx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.language.Schedulers
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.RxLifecycle
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

// Disposal: each form adds the subscription to the container, which the screen clears.
fun Disposable.bind(disposables: CompositeDisposable): Disposable = apply { disposables.add(this) }

/**
 * Aliases of bind. Each returns the same disposable, so a call chain can go on after it.
 */
fun Disposable.scope(disposables: CompositeDisposable): Disposable = bind(disposables)

fun Disposable.disposedBy(disposables: CompositeDisposable): Disposable = bind(disposables)

/**
 * Static form for Java, the same as disposable.bind(disposables).
 */
object DisposableBinder {
    @JvmStatic
    fun bind(disposables: CompositeDisposable, disposable: Disposable): Disposable = disposable.bind(disposables)
}

// Work on the io scheduler, results on the main thread.
fun <T> Observable<T>.applySchedulers(schedulers: Schedulers): Observable<T> =
    subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

fun <T> Flowable<T>.applySchedulers(schedulers: Schedulers): Flowable<T> =
    subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

fun <T> Single<T>.applySchedulers(schedulers: Schedulers): Single<T> =
    subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

fun <T> Maybe<T>.applySchedulers(schedulers: Schedulers): Maybe<T> =
    subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

/**
 * A Completable has no items, so only its completion or error is moved to the main thread.
 */
fun Completable.applySchedulers(schedulers: Schedulers): Completable =
    subscribeOn(schedulers.ioThread).observeOn(schedulers.mainThread)

/**
 * The owner's lifecycle events; subscribe on the main thread.
 */
private fun LifecycleOwner.lifecycleEvents(): Observable<Lifecycle.Event> = Observable.create { emitter ->
    val observer = LifecycleEventObserver { _, event -> emitter.onNext(event) }
    // addObserver first sends the events the owner has already passed, so a late subscriber still
    // sees ON_CREATE and ON_START first.
    lifecycle.addObserver(observer)
    // Removing the observer on dispose or termination stops the owner from keeping the emitter
    // after the stream ends.
    emitter.setCancellable { lifecycle.removeObserver(observer) }
}

/**
 * Ends the stream when the owner is destroyed (a Single or Maybe then ends with a
 * CancellationException, as RxLifecycle does).
 */
fun <T> LifecycleOwner.untilDestroy(): LifecycleTransformer<T> =
    RxLifecycle.bindUntilEvent(lifecycleEvents(), Lifecycle.Event.ON_DESTROY)

/**
 * compose applies the transformer, so items stop once ON_DESTROY is seen.
 */
fun <T> Observable<T>.bindToLifecycle(owner: LifecycleOwner): Observable<T> = compose(owner.untilDestroy<T>())

fun <T> Flowable<T>.bindToLifecycle(owner: LifecycleOwner): Flowable<T> = compose(owner.untilDestroy<T>())

fun <T> Single<T>.bindToLifecycle(owner: LifecycleOwner): Single<T> = compose(owner.untilDestroy<T>())

fun <T> Maybe<T>.bindToLifecycle(owner: LifecycleOwner): Maybe<T> = compose(owner.untilDestroy<T>())

/**
 * Java overloads of bindToLifecycle for Observable, Single, Maybe and Flowable. There is no
 * Completable overload here.
 */
object LifecycleBinder {
    @JvmStatic
    fun <T> bind(observable: Observable<T>, owner: LifecycleOwner): Observable<T> = observable.bindToLifecycle(owner)

    @JvmStatic
    fun <T> bind(single: Single<T>, owner: LifecycleOwner): Single<T> = single.bindToLifecycle(owner)

    @JvmStatic
    fun <T> bind(maybe: Maybe<T>, owner: LifecycleOwner): Maybe<T> = maybe.bindToLifecycle(owner)

    @JvmStatic
    fun <T> bind(flowable: Flowable<T>, owner: LifecycleOwner): Flowable<T> = flowable.bindToLifecycle(owner)
}

/**
 * A PublishSubject under the name the dialogs use.
 */
class EventSubject<T> {
    /**
     * This class only forwards values and never completes or errors the subject.
     */
    private val subject = PublishSubject.create<T>()

    /**
     * A null value throws here, because RxJava 2 subjects reject null items.
     */
    fun onNext(value: T) = subject.onNext(value!!)

    /**
     * Returns the subject itself, so a subscriber gets only the values sent after it subscribes.
     */
    fun observe(): Observable<T> = subject
}
