/*
 * Turns a push message into a notification. show() creates the channel on Android 8 and later and
 * builds an intent for the splash activity by class name, carrying the isFromNotification extra.
 * It wraps that intent in an immutable PendingIntent and posts a big-text notification that closes
 * when tapped. Because of the two intent flags, the tap starts a fresh task and clears any task
 * already running.
 */
package notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalrotra.fundamentalscreener.R

/**
 * Shows a push message as a notification; tapping it opens the app at its splash screen, marked
 * as coming from a notification.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "stock_screener"
    private const val SPLASH = "com.dalrotra.stockscreener.view.activity.SplashScreenActivity"

    fun show(context: Context, message: String, title: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8 on. Creating a channel again with an id that already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val intent = Intent().setClassName(context, SPLASH)
            .putExtra("isFromNotification", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and its extras are refreshed each time.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Each message gets its own id so a new one does not replace the last.
        manager.notify(System.currentTimeMillis().toInt(), notification)
    }
}
