// Stand-in for Crashlytics' analytics breadcrumb source: keeps the breadcrumb handlers registered with it.
package breadcrumbs

class TimeoutSubscriber {
    val handlers = ArrayList<Any>()

    fun registerHandler(handler: Any) {
        handlers.add(handler)
    }
}
