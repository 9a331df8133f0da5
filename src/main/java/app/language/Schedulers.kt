package app.language

import c8.v_2

data class Schedulers(
        val ui: v_2 = f8.a_2.a(),
        val io: v_2 = D8.a_2.c(),
        val computation: v_2 = D8.a_2.a()
) {
    /**
     * One shared instance built from the default arguments.
     */
    companion object Defaults {
        private val DEFAULT_INSTANCE: Schedulers = Schedulers()
        val default: Schedulers
            get() = DEFAULT_INSTANCE
    }
}
