package app.interceptor

import B9.g_2
import v9.D_2
import v9.w_2

object DefaultInterceptor : w_2 {
    override fun a(chain: w_2.a_2): D_2 {
        // The cast throws ClassCastException if the chain is not a g_2.
        val realChain = chain as g_2

        // copy of the chain with only the second argument replaced (mask 61), then proceed
        return g_2.d(realChain, 0, realChain.e().y(realChain), null, 0, 0, 0, 61, null)
            .a(realChain.i())
    }
}
