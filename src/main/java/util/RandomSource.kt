package util

import java.util.Random

/**
 * A source of random numbers (base of random.ThreadLocalRandomSource).
 */
internal abstract class RandomSource {
    abstract fun nextInt(from: Int, until: Int): Int

    abstract fun random(): Random
}
