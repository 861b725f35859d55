// Stand-in for the shared executor of Firebase's task helpers, as app.callbacks.ResultCallback looks it up:
// one cached thread pool, made on first use.
package common

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ExecutorUtils {
    val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }
}
