// Stand-in for the per-thread Random holder of kotlin.random's fallback thread-local random, as
// app.random.RandomProvider reads it: each thread gets its own java.util.Random.
package app.random

import java.util.Random

class RandomStorage : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
