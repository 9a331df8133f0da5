package app.home

/** Asks the home pages to reload; repeats of the same id are dropped by the receiver. */
data class HomeEvent(val id: Int)

/** The kid chosen from outside the app (widget, notification). */
data class KidSelectedEvent(val kidId: Int)

/** A tap on a kid in the home kids group: the same event as [KidSelectedEvent]. */
typealias KidsGroupClickEvent = KidSelectedEvent
