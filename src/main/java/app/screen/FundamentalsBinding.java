/*
 * Holds the fundamentals host's root, header, tab strip and pager, found once by id so callers
 * need no lookups of their own. inflate builds the view tree and hands it to bind. bind finds each
 * child, wraps the header in CompanyHeaderBinding and throws with the resource name of the first
 * child it cannot find.
 */
package app.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import app.screener.ui.CompanyHeaderBinding;
import com.dalrotra.fundamentalscreener.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the fundamentals tab host (layout fragment_fundamentals): header, tabs and pager.
 */
public final class FundamentalsBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CompanyHeaderBinding header;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FundamentalsBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FundamentalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout params from parent; it is
    // added by hand only when asked.
    View root = inflater.inflate(R.layout.fragment_fundamentals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundamentalsBinding bind(@NonNull View rootView) {
    CompanyHeaderBinding header = CompanyHeaderBinding.bind(required(rootView, R.id.header));
    TabLayout tabLayout = required(rootView, R.id.tabLayout);
    ViewPager2 viewPager = required(rootView, R.id.viewPager);
    // The root must itself be a LinearLayout; any other root fails this cast with
    // ClassCastException.
    return new FundamentalsBinding((LinearLayout) rootView, header, tabLayout, viewPager);
  }

  /** The view of that id under rootView; a missing one fails with its resource name. */
  private static <T extends View> T required(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName gives the package:type/entry form, so the message shows which id in which
      // layout is absent.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
