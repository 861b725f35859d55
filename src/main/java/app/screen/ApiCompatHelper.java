/*
 * Forwards three single calls to newer platform APIs: removing a notification builder's bubble
 * metadata, setting stable insets on a window-insets builder, and forcing dark web content.
 * Callers must check the device's API level first.
 */
package app.screen;

import android.app.Notification;
import android.graphics.Insets;
import android.view.WindowInsets;
import android.webkit.WebSettings;

public final class ApiCompatHelper {
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void enableForceDark(WebSettings webSettings) {
        webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
    }
}
