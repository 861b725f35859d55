/*
 * Holds the views shared by two header, tabs and pager pages, so one binding type serves both
 * layouts; the caller finds the views and passes them in.
 */
package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of a header, tabs and pager page (fragment_share_holding_tab,
 * fragment_all_deals_tab).
 */
public final class HeaderTabsPagerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CompanyHeaderBinding header;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Both layouts must supply a LinearLayout root, a header, a TabLayout and a ViewPager2;
     * nothing is checked here.
     */
    public HeaderTabsPagerBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
               @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.header = header;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The outer LinearLayout, returned as the page's content view.
     */
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
