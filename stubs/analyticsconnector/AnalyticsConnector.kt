// Stand-in for Firebase's AnalyticsConnector: the analytics events of an origin go to the one listener
// registered for that origin.
package analyticsconnector

class AnalyticsConnector {
    private val listeners = HashMap<String, Any>()

    /** Returns a handle (the origin), or null when the origin already has a listener. */
    fun registerListener(origin: String, listener: Any): Any? {
        if (listeners.containsKey(origin)) return null
        listeners[origin] = listener
        return origin
    }
}
