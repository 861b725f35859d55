// Stand-in for the settings holder that app.async.PostRunnable updates with a posted change: a key and its
// value, kept in a map. ConfigChange, the posted change, is app.types.Tuple2 (first = key, second = value).
package app.async

import app.types.Tuple2

typealias ConfigChange = Tuple2<Any?, Any?>

class Config {
    val values = HashMap<Any?, Any?>()

    @Synchronized
    fun update(key: Any?, value: Any?) {
        values[key] = value
    }
}
