/*
 * Binds a layout made of a header, a TabLayout and a ViewPager2. inflate inflates
 * fragment_home_tab and passes the result to bind, which checks the three ids in order, wraps the
 * header through CompanyHeaderBinding.bind, and throws a NullPointerException naming the first
 * missing view. The constructor exposes each view under two names.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.material.tabs.TabLayout;

import app.util.ViewUtils;

public final class TabPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompanyHeaderBinding included;

  @NonNull
  public final TabLayout pagerHeader;

  @NonNull
  public final ViewPager2 viewPager;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding included,
      @NonNull TabLayout pagerHeader, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.included = included;
    this.pagerHeader = pagerHeader;
    this.viewPager = viewPager;
    // header, tabLayout and pager refer to the same objects as included, pagerHeader and
    // viewPager.
    this.header = included;
    this.tabLayout = pagerHeader;
    this.pager = viewPager;
  }

  /** The same views under the names the tab screens use. */
  @NonNull
  public final CompanyHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed straight to the inflater.
    View view = inflater.inflate(R.layout.fragment_home_tab, parent, attachToParent);
    return bind(view);
  }

  /** Binds a header, tabs and pager layout (fragment_home_tab, fragment_news_dash). */
  @NonNull
  public static TabPagerBinding bind(@NonNull View view) {
    // id is updated before each lookup, so a failed check leaves the missing view's id in place
    // for the message.
    int id = R.id.header;
    View header = ViewUtils.findChildViewById(view, id);
    if (header != null) {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewUtils.findChildViewById(view, id);
      if (tabLayout != null) {
        id = R.id.viewPager;
        ViewPager2 viewPager = ViewUtils.findChildViewById(view, id);
        if (viewPager != null) {
          // The root must be a LinearLayout, or the cast throws ClassCastException.
          return new TabPagerBinding((LinearLayout) view, CompanyHeaderBinding.bind(header), tabLayout, viewPager);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
