// Stand-in for Crashlytics' blocking analytics event logger: the event recorder it hands events to, and the
// time unit of its wait.
package breadcrumbs

import events.EventsRecorder
import java.util.concurrent.TimeUnit

class SubscriberTimeout(val recorder: EventsRecorder, val unit: TimeUnit)
