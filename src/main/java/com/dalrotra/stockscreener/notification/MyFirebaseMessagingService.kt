/*
 * Handles push messages from Firebase Cloud Messaging and turns them into local notifications. A
 * non-empty data payload is converted to JSON and passed to handleDataPayload, which reads its
 * fields, logs a click event, saves the "type" value in preferences and shows a notification when
 * there is a message. After that, the notification part is read, or rebuilt from the raw bundle if
 * it is missing, and its body is shown under the app name. A single message can therefore produce
 * two notifications, one from each path. New tokens are only saved in preferences.
 */
package com.dalrotra.stockscreener.notification

import app.util.AppUtils
import app.util.Prefs
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.RemoteMessage
import com.dalrotra.fundamentalscreener.R
import com.dalrotra.stockscreener.StockScreener
import notify.NotificationHelper
import org.json.JSONException
import org.json.JSONObject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Keep the raw bundle so a notification can be rebuilt from it further down.
        val dataBundle = remoteMessage.bundle
        AppUtils.logMessage("From: " + remoteMessage.bundle.getString("from"))

        val data = remoteMessage.data

        if (!data.isEmpty()) {
            AppUtils.logMessage("Message data payload: $data")

            try {
                // Any failure here is logged and swallowed, so the notification handling below
                // still runs.
                val json = JSONObject(data)
                handleDataPayload(data.toString(), json)
            } catch (e: Exception) {
                AppUtils.logMessage("Exception: " + e.message)
            }

        }

        // If no notification was parsed but the bundle carries notification keys, build one from
        // the bundle so its body can still be shown.
        if (remoteMessage.notification == null) {
            if (NotificationParams.isNotificationPayload(dataBundle)) {
                val notification = NotificationParams(dataBundle)
                remoteMessage.notification = RemoteMessage.Notification(notification)
            }
        }

        val notification = remoteMessage.notification

        if (notification != null) {
            val body = notification.body

            AppUtils.logMessage("Message Notification Body: $body")

            if (body != null) {

                // The title is always the app name, whatever title the message carries.
                val title = getString(R.string.app_name)
                NotificationHelper.show(this, body, title)
            }
        }

    }

    override fun onNewToken(token: String) {
        AppUtils.logMessage("Refreshed token: $token")

        AppUtils.logMessage("sendRegistrationTokenToServer($token)")

        Prefs.getAccessor(applicationContext).put("pushToken", token)
    }

    fun handleDataPayload(data: String, json: JSONObject) {
        AppUtils.logMessage("push json: $json")

        try {
            var contentJson = json
            // A nested "data" key is read as a JSON string and replaces the content, so
            // {"data":"{\"message\":\"Hi\"}"} yields message "Hi"; a malformed string ends in the
            // JSONException handler.
            if (contentJson.has("data")) {
                contentJson = JSONObject(contentJson.getString("data"))
            }

            // Missing keys become empty strings rather than throwing.
            val title = if (contentJson.has("title")) contentJson.getString("title") else ""
            val type = if (contentJson.has("type")) contentJson.getString("type") else ""
            val message = if (contentJson.has("message")) contentJson.getString("message") else ""
            val timestamp = if (contentJson.has("timestamp")) contentJson.getString("timestamp") else ""
            val image = if (contentJson.has("image")) contentJson.getString("image") else ""
            val thumbnail = if (contentJson.has("thumbnail")) contentJson.getString("thumbnail") else ""
            val link = if (contentJson.has("link")) contentJson.getString("link") else ""

            // The event is logged for every payload that parses, even one with no message.
            StockScreener.logEvent(applicationContext, "noti_click", "notification", "noti_click")

            if (type.isNotEmpty())
                Prefs.getAccessor(applicationContext).put("type", type)

            // Only a non-empty message shows a notification; the title may still be empty.
            if (message.length> 0)
                NotificationHelper.show(this, message, title)
        } catch (e: JSONException) {
            AppUtils.logMessage("Json Exception: " + e.message)
        } catch (e: Exception) {
            AppUtils.logMessage("Exception: " + e.message)
        }

    }
}
