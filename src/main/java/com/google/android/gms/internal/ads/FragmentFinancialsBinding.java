package com.google.android.gms.internal.ads;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.screener.ui.CompanyHeaderBinding;

/**
 * The app's binding of the financials page (fragment_financials): c header, d tabLayout, e
 * viewPager, a() the root. The trailing int, like HeaderListRefBinding's, is not kept.
 */
public final class FragmentFinancialsBinding {
    @NonNull
    private final LinearLayout b;

    @NonNull
    public final CompanyHeaderBinding c;

    @NonNull
    public final TabLayout d;

    @NonNull
    public final ViewPager2 e;

    public FragmentFinancialsBinding(@NonNull LinearLayout rootView, @NonNull CompanyHeaderBinding header,
                @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, int variant) {
        this.b = rootView;
        this.c = header;
        this.d = tabLayout;
        this.e = viewPager;
    }

    @NonNull
    public LinearLayout a() {
        return b;
    }
}
