/*
 * Builds and starts coroutines from suspend lambdas with a receiver. It uses the Kotlin JVM
 * convention that such a lambda is a function taking the receiver plus a Continuation.
 * createCoroutineFor returns a continuation that does not run the block until it is resumed.
 * runCoroutineOrReturn calls the block at once on the current thread. restoreContinuation gives
 * back the intercepted form of a ContinuationImpl.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * When the block is a compiled suspend lambda, create makes a fresh instance bound to receiver and
 * completion. Any other block is wrapped in a small two-step state machine.
 */
fun <R, T> (suspend R.() -> T).createCoroutineFor(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Passes completion through the coroutine debug-probe hook, which may hand back a wrapper.
    // Everything after this uses the returned value.
    val completion = probeCoroutineCreated(completion)
    return if (this is BaseContinuationImpl) create(receiver, completion) else {
        val context = completion.context
        // An empty context needs no interceptor, so the restricted base class is used. Otherwise
        // ContinuationImpl keeps the context so it can be intercepted.
        if (context == EmptyCoroutineContext) object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? {
                // label 0 means not started, 1 means the block is running or suspended, and 2
                // means finished. A third resume throws.
                when (label) {
                    0 -> {
                        label = 1
                        result.throwOnFailure()
                        // Passes this wrapper as the block's continuation, so a suspended block
                        // resumes here with label 1. A direct result returns straight to
                        // completion.
                        return (this@createCoroutineFor as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        // Hands the block's final value on, and rethrows it if the block failed.
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
            }
        } else object : ContinuationImpl(completion as Continuation<Any?>, context) {
            private var label = 0

            override fun invokeSuspend(result: Result<Any?>): Any? {
                when (label) {
                    0 -> {
                        label = 1
                        result.throwOnFailure()
                        return (this@createCoroutineFor as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        return result.getOrThrow()
                    }
                    else -> throw IllegalStateException("This coroutine had already completed")
                }
            }
        }
    }
}

/**
 * Inserts one frame between the block and this continuation. It only forwards the result, and
 * getOrThrow rethrows a failure.
 */
private fun <T> Continuation<T>.wrapResumption(): Continuation<T> {
    val context = context
    return if (context == EmptyCoroutineContext) object : RestrictedContinuationImpl(this as Continuation<Any?>) {
        override fun invokeSuspend(result: Result<Any?>): Any? {
            return result.getOrThrow()
        }
    } else object : ContinuationImpl(this as Continuation<Any?>, context) {
        override fun invokeSuspend(result: Result<Any?>): Any? {
            return result.getOrThrow()
        }
    }
}

/**
 * For a ContinuationImpl, returns the continuation produced by the context's interceptor. Any
 * other continuation is returned unchanged.
 */
fun <T> Continuation<T>.restoreContinuation() = this.let {
    when (it) {
        is ContinuationImpl -> it.intercepted()
        else -> it
    } ?: this
}

fun <R, T> (suspend R.() -> T).runCoroutineOrReturn(
    receiver: R,
    completion: Continuation<T>
): Any? {
    // Runs the block synchronously. The return value is either its result or the suspension
    // marker, and in that case completion is resumed later through the wrapper.
    return (this as Function2<R, Continuation<T>, Any?>)(receiver, probeCoroutineCreated(completion).wrapResumption())
}
