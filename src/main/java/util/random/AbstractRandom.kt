/*
 * Defines a random source in which subclasses supply raw ints, raw bits and bounded ints, while
 * nextIntRange builds a uniform range draw on top of nextInt and nextBits. The companion Default
 * forwards every call to the platform's default implementation. It serializes through a proxy, so
 * deserializing yields this same companion.
 */
package util.random

import java.io.Serializable
import util.platform.PlatformSupport

abstract class AbstractRandom {
    abstract fun nextIntUntil(until: Int): Int

    /**
     * Returns an Int number between [from] (inclusive) and [until] (exclusive), with a uniform probability distribution.
     */
    open fun nextIntRange(from: Int, until: Int): Int {
        checkRangeBounds(from, until)
        val n = until - from
        var rnd: Int
        // n is positive, or the subtraction wrapped to Int.MIN_VALUE, which is treated as 2^31;
        // any other negative n means the range overflowed.
        if (n > 0 || n == Int.MIN_VALUE) {
            // This test holds only for powers of two (for 8, -8 and 8 give 8), so such ranges are
            // drawn from bits alone without rejection.
            if ((-n and n) == n) {
                val bitCount: Int = log2(n)
                return from + nextBits(bitCount)
            } else {
                var result: Int
                do {
                    // Shifting right by one clears the sign bit, so rnd is in 0..Int.MAX_VALUE.
                    rnd = nextInt().ushr(1)
                    result = rnd % n
                } while (rnd - result + (n - 1) < 0)
                return from + result
            }
        } else {
            // Full ints are drawn until one lands in [from, until); the range here spans more than
            // half of Int, so few draws are rejected.
            do {
                rnd = nextInt()
            } while (!(from <= rnd && rnd < until))
            return rnd
        }
    }

    abstract fun nextInt(): Int

    abstract fun nextBits(bitCount: Int): Int

    companion object Default : AbstractRandom(), Serializable {
        /**
         * All four overrides forward to this instance, so the companion keeps no state of its own.
         */
        private val implementation = PlatformSupport.defaultRandom()

        override fun nextBits(bitCount: Int): Int {
            return implementation.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return implementation.nextInt()
        }

        override fun nextIntUntil(until: Int): Int {
            return implementation.nextIntUntil(until)
        }

        override fun nextIntRange(from: Int, until: Int): Int {
            return implementation.nextIntRange(from, until)
        }

        // Serialized as a proxy that resolves back to this companion
        private fun writeReplace(): Any = SerialProxy

        private object SerialProxy : Serializable {
            private fun readResolve(): Any = Default
        }
    }
}
