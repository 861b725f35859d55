/*
 * Adapts one untyped target object to several callback interfaces, and each override casts
 * targetObject to the type it needs. An instance therefore works only through the interface that
 * matches the object it was built with; any other call throws ClassCastException. onInitialized
 * wires an analytics listener into an AnalyticsHolder, apply records dropped events read from a
 * cursor, onPermissionResult counts notification denials, and initAnalytics chains two cached
 * tasks of a TaskHolder.
 */
package app.callbacks

import analyticsconnector.AnalyticsConnector
import android.content.SharedPreferences
import android.database.Cursor
import android.util.Log
import app.util.AppUtils
import app.util.Prefs
import breadcrumbs.SubscriberTimeout
import breadcrumbs.TimeoutSubscriber
import com.dalrotra.stockscreener.StockScreener
import com.dalrotra.stockscreener.view.activity.MainActivity
import components.Deferred
import components.Provider
import crashanalytics.AnalyticsHolder
import crashanalytics.AnalyticsListener
import events.EventsRecorder
import logging.Logger
import metrics.DroppedEvent
import permissions.PermissionResultCallback
import remoteconfig.TaskContinuationImpl
import remoteconfig.TaskHolder
import tasks.SuccessHandler
import tasks.TaskResult
import tasks.TaskUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class CallbackHandler(arg: Any?) : PhotoAdapter.Function, Deferred.DeferredHandler, SuccessHandler,
        PermissionResultCallback {

    @JvmField
    val targetObject: Any?

    init {
        targetObject = arg
    }

    override fun onInitialized(provider : Provider)
    {
        val analyticsHolder = targetObject as AnalyticsHolder
        val logger: Logger = Logger.defaultLogger
        logger.debug("AnalyticsConnector now available.")
        val analyticsConnector = provider.get() as AnalyticsConnector
        val eventsRecorder = EventsRecorder(analyticsConnector)
        val analyticsListener = AnalyticsListener()
        // The listener is registered under the "clx" origin first. A null result means the
        // registration was refused, and then the code retries with "crash".
        var register = analyticsConnector.registerListener("clx", analyticsListener)
        if (register == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d(
                        "FirebaseCrashlytics",
                        "Could not register AnalyticsConnectorListener with Crashlytics origin.",
                        null
                )
            }
            // The warning is logged only when the fallback "crash" origin accepts the listener.
            register = analyticsConnector.registerListener("crash", analyticsListener)
            if (register != null) {
                Log.w(
                        "FirebaseCrashlytics",
                        "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.",
                        null
                )
            }
        }
        if (register != null) {
            logger.debug("Registered Firebase Analytics listener.")
            // Breadcrumbs go to the TimeoutSubscriber, and events go through the
            // SubscriberTimeout, which wraps the EventsRecorder for the connector.
            val timeoutSubscriber = TimeoutSubscriber()
            val subscriberTimeout = SubscriberTimeout(
                    eventsRecorder,
                    TimeUnit.MILLISECONDS
            )
            // Copying the queued handlers and making the four assignments happen together under
            // the holder's lock.
            synchronized(analyticsHolder) {
                for (handler in analyticsHolder.breadcrumbHandlers) {
                    timeoutSubscriber.registerHandler(handler)
                }
                analyticsListener.breadcrumbReceiver = timeoutSubscriber
                analyticsListener.eventLogger = subscriberTimeout
                analyticsHolder.breadcrumbSource = timeoutSubscriber
                analyticsHolder.eventLogger = subscriberTimeout
            }
        } else {
            // Both origins refused the listener, so the holder keeps its current breadcrumb source
            // and event logger.
            logger.warn(
                    "Could not register Firebase Analytics listener; a listener is already registered.",
                    null
            )
        }
    }

    override fun apply(value : Any?) : Any?
    {
        val photoAdapter = targetObject as PhotoAdapter
        val cursor = value as Cursor
        // Each row is read as a count in column 0 and a string in column 1 until the cursor is
        // used up. The cursor is not closed here.
        while (cursor.moveToNext()) {
            val count = cursor.getInt(0)
            val string = cursor.getString(1)
            // Every row is recorded with the reason MESSAGE_TOO_OLD.
            photoAdapter.recordDroppedEvent(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, string)
        }
        return null
    }

    override fun onPermissionResult(
            permissionsGranted: Boolean,
            arrayList: ArrayList<*>?,
            arrayList2: ArrayList<*>?
    ) {
        val mainActivity = targetObject as MainActivity
        // Only denials are handled; a grant leaves the counter and StockScreener.adsInitialized as
        // they are.
        if (!permissionsGranted) {
            // The stored count plus one is written back with commit. For example, a stored 1
            // becomes 2.
            val deniedCount : Int =
                    Prefs.getForContext(mainActivity).getCount("notiDeniedCount") + 1
            val sharedPreferences: SharedPreferences = Prefs.getForContext(mainActivity).context.getSharedPreferences("StockTipsSharedPref", 0)
            val edit: SharedPreferences.Editor = sharedPreferences.edit()
            edit.putInt("notiDeniedCount", deniedCount)
            edit.commit()
            AppUtils.logMessage("deniedCount $deniedCount")
            // Once the denial count reaches AppUtils.delayMillis, ads are marked not initialized
            // and the permission is requested again. Below that value, ads are marked initialized.
            if (deniedCount >= AppUtils.delayMillis) {
                StockScreener.adsInitialized = false
                AppUtils.logMessage("inside")
                mainActivity.requestNotificationPermission(true)
            } else {
                StockScreener.adsInitialized = true
            }
        }
    }

    override fun initAnalytics(taskObject : Any?) : TaskResult<*>
    {
        val taskHolder = targetObject as TaskHolder
        val fetchedTask = taskHolder.fetchedCache.get()
        val activatedTask = taskHolder.activatedCache.get()
        // whenAllComplete waits for both the fetched and the activated tasks to finish, whether
        // they succeed or fail. The continuation then runs on the holder's executor with both
        // tasks.
        val allCompleteTask = TaskUtils.whenAllComplete(fetchedTask, activatedTask)
        val continuation = TaskContinuationImpl(taskHolder, fetchedTask, activatedTask)
        return allCompleteTask.continueWithTask(taskHolder.executor, continuation)
    }
}
