/*
 * Lists coroutine suspension states. COROUTINE_SUSPENDED backs the suspendedMarker value.
 */
package coroutines

internal enum class SuspendState { COROUTINE_SUSPENDED, UNDECIDED, RESUMED }
