// Stand-in for Crashlytics' origin event logger: logs events through the analytics connector it wraps.
package events

import analyticsconnector.AnalyticsConnector

class EventsRecorder(val connector: AnalyticsConnector)
