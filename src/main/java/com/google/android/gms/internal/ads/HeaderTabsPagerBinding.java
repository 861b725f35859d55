package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of a header, tabs and pager page (fragment_share_holding_tab,
 * fragment_all_deals_tab): r header, s tabLayout, t viewPager, a() the root.
 */
public final class HeaderTabsPagerBinding {
    @NonNull
    private final LinearLayout q;

    @NonNull
    public final CompanyHeaderBinding r;

    @NonNull
    public final TabLayout s;

    @NonNull
    public final ViewPager2 t;

    public HeaderTabsPagerBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
               @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.q = rootView;
        this.r = header;
        this.s = tabLayout;
        this.t = viewPager;
    }

    @NonNull
    public LinearLayout a() {
        return q;
    }
}
