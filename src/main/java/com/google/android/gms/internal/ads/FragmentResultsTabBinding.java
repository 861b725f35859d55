package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of a header, tabs and pager page (fragment_results_tab): a root, b header, c
 * tabLayout, d viewPager.
 */
public final class FragmentResultsTabBinding {
    @NonNull
    public final LinearLayout a;

    @NonNull
    public final CompanyHeaderBinding b;

    @NonNull
    public final TabLayout c;

    @NonNull
    public final ViewPager2 d;

    public FragmentResultsTabBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
               @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.a = rootView;
        this.b = header;
        this.c = tabLayout;
        this.d = viewPager;
    }
}
