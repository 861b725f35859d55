// Stand-in for Firebase transport's event store as the tasks callbacks use it: the contexts that still have
// events to send, and the clean-up of old events (giving how many went).
package persistence

interface EventStore {
    fun loadActiveContexts(): Iterable<Any>

    fun cleanUp(): Int
}
