/*
 * Adapts a lambda into a RecoveryHandler: recover hands the read failure to producer and returns
 * whatever it builds.
 */
package app.store

import androidx.datastore.core.CorruptionException as ReadFailure
import app.datastore.RecoveryHandler
import java.io.IOException

class DataProducer<T>(val producer: (ReadFailure) -> T) : RecoveryHandler<T> {

    @Throws(IOException::class)
    override fun recover(input: ReadFailure): T {
        return producer(input)
    }
}
