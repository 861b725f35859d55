package app.screener.ui;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binds the header, tabs and ViewPager2 of a paged screen; the caller supplies every view, as
 * there is no inflate method here.
 */
public final class TabPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompanyHeaderBinding included;

  @NonNull
  public final TabLayout pagerHeader;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Keeps all four views, including the root, as given.
   */
  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding included,
      @NonNull TabLayout pagerHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.included = included;
    this.pagerHeader = pagerHeader;
    this.viewPager = viewPager;
  }


}
