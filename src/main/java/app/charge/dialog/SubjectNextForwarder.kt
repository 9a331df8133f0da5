/*
 * Pushes each Boolean it receives into the wrapped EventSubject as a next event.
 */
package app.charge.dialog

import app.rx.EventSubject

internal class SubjectNextForwarder(
    private val subject: EventSubject<Any?>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        subject.onNext(value)
    }
}
