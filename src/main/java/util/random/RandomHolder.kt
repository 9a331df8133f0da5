/*
 * Returns the Random that the holder's RandomThreadLocal gives the calling thread.
 */
package util.random

import java.util.Random

class RandomHolder : RandomProvider() {
    private val threadLocal = RandomThreadLocal()

    override fun getRandom(): Random {
        return threadLocal.get()
    }
}
