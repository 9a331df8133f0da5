/*
 * Supplies RandomSource values from the calling thread's ThreadLocalRandom, so concurrent callers
 * share no generator state. The until bound is exclusive.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import util.RandomSource

internal class ThreadLocalRandomSource : RandomSource() {
    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
