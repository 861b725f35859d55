package app.screener.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrotra.fundamentalscreener.R;

import app.util.ViewUtils;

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

  /** The root, header and tabs again, under the names StockNewsTabFragment uses. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CompanyHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Keeps all four views, including the root, as given.
   */
  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding included,
      @NonNull TabLayout pagerHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.included = included;
    this.pagerHeader = pagerHeader;
    this.viewPager = viewPager;
    this.root = rootView;
    this.header = included;
    this.tabLayout = pagerHeader;
  }

  /** Binds a layout whose root holds the header include (id header), tabLayout and viewPager. */
  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id = R.id.header;
    View header = ViewUtils.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewUtils.findChildViewById(rootView, id);
      if (tabLayout != null) {
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewUtils.findChildViewById(rootView, id);
        if (viewPager != null) {
          return new TabPagerBinding((LinearLayout) rootView, CompanyHeaderBinding.bind(header),
              tabLayout, viewPager);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
  }


}
