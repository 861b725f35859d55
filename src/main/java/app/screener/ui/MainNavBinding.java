package app.screener.ui;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binds the bottom navigation with its container; the stored rootView is the fourth argument, not
 * the first.
 */
public final class MainNavBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout rootView;

  /**
   * The RelativeLayout argument is dropped, and rootView2 becomes the rootView field.
   */
  public MainNavBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull BottomNavigationView navView, @NonNull FrameLayout rootView2) {
    this.container = container;
    this.navView = navView;
    this.rootView = rootView2;
  }
}
