/*
 * Inflates or binds the corporate-actions dashboard and keeps the header binding, the TabLayout
 * and the ViewPager2. The one-argument inflate delegates with no parent. The three-argument
 * inflate inflates unattached, optionally adds the view to parent, and then calls bind. bind
 * checks the header, the tabs and the pager in that order, throwing for the first one it cannot
 * find, so every instance holds three non-null views.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The views of the corporate-actions dashboard (layout fragment_corporate_actions,
 * CorporateActionsFragment): the page header, the tabs and the pager.
 */
public final class FragmentCorporateActionsBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private FragmentCorporateActionsBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCorporateActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflated root no layout params from a parent, and the caller
        // places the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCorporateActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding afterwards keeps root as the layout's own root rather than
        // parent, which bind's cast needs.
        View root = inflater.inflate(R.layout.fragment_corporate_actions, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view by its id; the message names the first one that is missing. */
    @NonNull
    public static FragmentCorporateActionsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw, with id still holding the
        // id that was not found. For example, an absent pager leaves id equal to R.id.viewPager.
        missingId: {
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The header binding is built before the tabs and pager are checked. A later failure
            // discards it.
            CompanyHeaderBinding header = CompanyHeaderBinding.bind(headerView);
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast only after all three children are found, so a root that is not a
            // LinearLayout fails with a ClassCastException.
            return new FragmentCorporateActionsBinding((LinearLayout) rootView, header, tabLayout, viewPager);
        }
        // getResourceName gives the "package:type/name" form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
