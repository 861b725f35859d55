/*
 * Holds the views of a page with a company header, a tab strip and a ViewPager2, passed in already
 * found.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of a header, tabs and pager page (fragment_results_tab).
 */
public final class FragmentResultsTabBinding {
    /**
     * Exposed as a public field rather than through getRoot, unlike the other header-and-pager
     * bindings.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the views as given; no lookup or null check happens here.
     */
    public FragmentResultsTabBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
               @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.root = rootView;
        this.header = header;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
