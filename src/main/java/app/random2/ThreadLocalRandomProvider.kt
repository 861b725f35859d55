/*
 * Gives RandomBackedSource the calling thread's ThreadLocalRandom, so each thread uses its own
 * generator.
 */
package app.random2

import app.random.RandomBackedSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

public class ThreadLocalRandomProvider : RandomBackedSource() {
    override fun getRandom(): Random
        = ThreadLocalRandom.current()
}
