// Stand-in for Firebase Remote Config as its activate step sees it: the fetched and the active config caches,
// and the executor the step runs on.
package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

class TaskHolder(val executor: Executor) {
    val fetchedCache = ConfigCache()
    val activatedCache = ConfigCache()

    /** One config (a map of keys to values), read as a Task. */
    class ConfigCache {
        var config: Map<String, String>? = null

        fun get(): Task<Map<String, String>?> = Tasks.forResult(config)
    }
}
