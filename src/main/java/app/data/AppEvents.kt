package app.data

import app.home2.MainTab
import com.renneza.app.App
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app-wide event bus: tab changes (MainTab), kid selection, home events. Subscribers get only
 * the events posted after they subscribe, except a tab that no one was listening for (see observe).
 */
object AppEvents {
    private val subject = PublishSubject.create<Any>().toSerialized()

    @JvmStatic
    val instance: AppEvents get() = this

    fun navigateToTab(tab: MainTab) = post(tab)

    // A tab asked for while no main screen listens for tabs (a deep link or push that MainActivity
    // handles before its tabs start, or while it is stopped) is kept and handed to the next listener.
    // Listeners are kept with the app they listen in (a test run starts new apps in one process).
    private var pendingTab: Pair<Any, MainTab>? = null
    private val tabListeners = mutableListOf<Any>()

    fun post(event: Any) {
        if (event is MainTab) synchronized(this) { if (tabListeners.none { it === App.context }) pendingTab = App.context to event }
        subject.onNext(event)
    }

    fun bus(): Observable<Any> = subject

    /** The events from now on, led by a tab still waiting for a listener (the main screen's tabs). */
    fun observe(): Observable<Any> = Observable.defer {
        val app: Any = App.context
        val pending = synchronized(this) { tabListeners += app; pendingTab?.takeIf { it.first === app }?.second.also { pendingTab = null } }
        (if (pending != null) subject.startWith(pending) else subject).doFinally { synchronized(this) { tabListeners.remove(app) } }
    }
}
