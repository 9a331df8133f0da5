/*
 * Exposes SuspendState.COROUTINE_SUSPENDED as a plain Any, read on each access.
 */
package coroutines

val suspendedMarker: Any
    get() = SuspendState.COROUTINE_SUSPENDED
