package app.screener.ui;

import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a header, tabs and a ViewPager2 under one root.
 */
public final class TabsBinding {
    public final RelativeLayout root;

    public final CompanyHeaderBinding header;

    public final TabLayout tabs;

    public final ViewPager2 pager;

    public TabsBinding(RelativeLayout root, CompanyHeaderBinding header, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.header = header;
        this.tabs = tabs;
        this.pager = pager;
    }

}
