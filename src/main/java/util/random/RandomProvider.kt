package util.random

import java.util.Random

/**
 * Hands out a Random (base of RandomHolder).
 */
abstract class RandomProvider {
    abstract fun getRandom(): Random
}

/**
 * One Random per thread.
 */
internal class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
