// Stand-in for androidx.datastore's corruption handler as app.store.DataProducer implements it: a plain
// (not suspending) call that turns a failed read into the value to use instead.
package app.datastore

import androidx.datastore.core.CorruptionException
import java.io.IOException

interface RecoveryHandler<T> {
    @Throws(IOException::class)
    fun recover(input: CorruptionException): T
}
