// Stand-in for Crashlytics' analytics-connector listener: what it hears goes to its breadcrumb receiver and its
// event logger.
package crashanalytics

import breadcrumbs.SubscriberTimeout
import breadcrumbs.TimeoutSubscriber

class AnalyticsListener {
    var breadcrumbReceiver: TimeoutSubscriber? = null
    var eventLogger: SubscriberTimeout? = null
}
