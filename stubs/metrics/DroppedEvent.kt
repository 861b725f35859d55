// Stand-in for Firebase transport's dropped-event metric: the reasons an event is dropped for.
package metrics

class DroppedEvent {
    enum class Reason { MESSAGE_TOO_OLD }
}
