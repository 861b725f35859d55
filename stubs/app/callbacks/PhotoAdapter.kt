// Stand-in for Firebase transport's SQLite event store, under the name the app's callbacks use: it counts the
// events dropped per log source and reason. Function is the callback of one of its database steps; clock gives the
// wall-clock time in milliseconds.
package app.callbacks

import metrics.DroppedEvent

class PhotoAdapter {
    val droppedEvents = HashMap<Pair<String, DroppedEvent.Reason>, Long>()
    val clock = Clock { System.currentTimeMillis() }

    fun recordDroppedEvent(count: Int, reason: DroppedEvent.Reason, logSource: String) {
        // Counts stay in memory here; SQLiteEventStore keeps them in its database.
        droppedEvents.merge(logSource to reason, count.toLong(), Long::plus)
    }

    fun interface Function {
        fun apply(value: Any?): Any?
    }

    fun interface Clock {
        fun now(): Long
    }
}
