/*
 * Wraps the splash layout's root; there are no child lookups, so nothing can fail for a missing
 * view.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;

/**
 * Binds the splash screen (activity_splash_screen): only its root.
 */
public final class ActivitySplashScreenBinding {
    public final RelativeLayout root;

    public ActivitySplashScreenBinding(RelativeLayout root) {
        this.root = root;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so it stays unattached.
        return bind(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new ActivitySplashScreenBinding((RelativeLayout) rootView);
    }
}
