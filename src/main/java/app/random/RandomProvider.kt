/*
 * Supplies a java.util.Random taken from the RandomStorage it owns.
 */
package app.random

import java.util.Random

class RandomProvider : RandomBackedSource() {
    val storage = RandomStorage()

    override fun getRandom(): Random
        = storage.get()
}
