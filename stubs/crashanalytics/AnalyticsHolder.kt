// Stand-in for Crashlytics' deferred analytics proxy: the breadcrumb handlers registered before analytics was
// available, then the breadcrumb source and the event logger once it is.
package crashanalytics

import breadcrumbs.SubscriberTimeout
import breadcrumbs.TimeoutSubscriber

class AnalyticsHolder {
    val breadcrumbHandlers = ArrayList<Any>()
    var breadcrumbSource: TimeoutSubscriber? = null
    var eventLogger: SubscriberTimeout? = null
}
