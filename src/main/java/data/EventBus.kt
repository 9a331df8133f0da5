package data

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The bus of [AuthEvent]s. Subscribers get only the events posted after they subscribe.
 */
object EventBus {
    private val subject = PublishSubject.create<AuthEvent>().toSerialized()

    @JvmStatic
    val instance: EventBus get() = this

    fun toObservable(): Observable<AuthEvent> = subject

    fun events(): Observable<AuthEvent> = subject

    fun post(event: AuthEvent) = subject.onNext(event)

    fun send(event: AuthEvent) = post(event)
}
