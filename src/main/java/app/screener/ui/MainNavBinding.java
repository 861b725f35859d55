/*
 * Binds main_nav: an outer FrameLayout whose first child is a RelativeLayout holding the banner
 * container and the bottom navigation. bind finds both views by id, fails with one generic message
 * if either is missing, and makes the outer frame the root that getRoot returns.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.util.ViewUtils;

public final class MainNavBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FrameLayout rootView;

  /** The container and the navigation view again, under the names MainActivity and its handlers use. */
  @NonNull
  public final FrameLayout adContainerView;

  @NonNull
  public final BottomNavigationView navigationView;

  public MainNavBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull BottomNavigationView navView, @NonNull FrameLayout rootView2) {
    this.container = container;
    this.navView = navView;
    // rootView holds the outer frame passed as rootView2, not the RelativeLayout passed first.
    this.rootView = rootView2;
    this.adContainerView = container;
    this.navigationView = navView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached.
    return bind(inflater.inflate(R.layout.main_nav, null, false));
  }

  /** main_nav: a FrameLayout around a RelativeLayout with the banner container and the bottom navigation. */
  @NonNull
  public static MainNavBinding bind(@NonNull View rootView) {
    FrameLayout frame = (FrameLayout) rootView;
    FrameLayout container = ViewUtils.findChildViewById(rootView, R.id.adContainerView);
    BottomNavigationView navView = ViewUtils.findChildViewById(rootView, R.id.bottomNav);
    // Unlike the other bindings, this message does not say which of the two views is missing.
    if (container == null || navView == null) {
      throw new NullPointerException("Missing required view in main_nav");
    }
    // The frame's first child must be a RelativeLayout, or the cast throws ClassCastException.
    return new MainNavBinding((RelativeLayout) frame.getChildAt(0), container, navView, frame);
  }
}
