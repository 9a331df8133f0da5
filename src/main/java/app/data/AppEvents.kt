package app.data

import app.home2.MainTab
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: tab changes (MainTab), kid selection, home events. Subscribers get only
 * the events posted after they subscribe.
 */
object AppEvents {
    private val subject = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    val instance: AppEvents get() = this

    fun navigateToTab(tab: MainTab) = post(tab)

    fun post(event: Any) = subject.onNext(event)

    fun bus(): Observable<Any> = subject

    fun observe(): Observable<Any> = subject
}
