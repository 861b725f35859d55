/*
 * Inflates fragment_fii_dii_tabs and binds its included company header, its TabLayout and its
 * ViewPager2. inflate looks up header, tabLayout and viewPager in order and binds the header
 * through CompanyHeaderBinding. It throws a NullPointerException naming the first missing id.
 */
package app.screener.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrotra.fundamentalscreener.R;
import com.google.android.material.tabs.TabLayout;

import app.util.ViewUtils;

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
        this.tabLayout = tabs;
        this.viewPager = pager;
    }

    /** The tabs and pager again, under their layout ids. */
    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to LayoutInflater. When it is true, inflate returns the
        // parent rather than the new layout, so the lookups and the RelativeLayout cast then run
        // against the parent.
        View view = inflater.inflate(R.layout.fragment_fii_dii_tabs, parent, attachToParent);
        int id = R.id.header;
        View header = ViewUtils.findChildViewById(view, id);
        if (header != null) {
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewUtils.findChildViewById(view, id);
            if (tabLayout != null) {
                id = R.id.viewPager;
                ViewPager2 viewPager = ViewUtils.findChildViewById(view, id);
                if (viewPager != null) {
                    // CompanyHeaderBinding.bind can throw its own NullPointerException if the
                    // included header lacks one of its views, and ClassCastException if the header
                    // is not a RelativeLayout.
                    return new TabsBinding((RelativeLayout) view, CompanyHeaderBinding.bind(header), tabLayout, viewPager);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
