/*
 * Holds the views of the stock details screen: the banner frame, the header, the tabs and the
 * pager. There is no bind or inflate method; the caller finds each view and passes it to the
 * constructor, and getRoot returns the RelativeLayout root.
 */
package app.screener.ui;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the stock details screen (layout fragment_details), under the name DetailsTabActivity
 * gives it: the banner frame, the header, the tabs and the pager. The activity looks the views up.
 */
public final class HomeFragment {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerView;

  /** adContainerView again, under the name the activity uses. */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CompanyHeaderBinding stateBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeFragment(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainerView,
      @NonNull CompanyHeaderBinding stateBinding, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
    // The same FrameLayout as adContainerView, so a banner added under either name lands in one
    // frame, and clearing one clears both.
    this.container = adContainerView;
    this.stateBinding = stateBinding;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
