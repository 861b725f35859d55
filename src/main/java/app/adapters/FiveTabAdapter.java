/*
 * Supplies ViewPager2 with five tab pages, each a different fragment chosen by position. The pager
 * reads getItemCount for the page count and calls createFragment for each page it needs. Every
 * page built for positions 0 to 4 receives its own title from titles under the argument key
 * "tabKey". The titles list is kept by reference, so its current size alone decides how many pages
 * exist.
 */
package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.screen.BuyBackFragment;
import app.screen.CorpBonusFragment;
import app.screen.DashCorpSplitFragment;
import app.screen.DividendFragment;
import app.screen.QuartersWebFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class FiveTabAdapter extends FragmentStateAdapter {

    public final List<String> titles;

    public FiveTabAdapter( @NonNull FragmentActivity fragmentActivity,ArrayList<String> titles) {
        super(fragmentActivity);
        this.titles=titles;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {

        // Fallback for positions outside 0 to 4, which can occur only when titles holds more than
        // five entries; such a page is a DividendFragment with no arguments at all.
        Fragment fragment = new DividendFragment();
        switch (position) {
            case 0:
                fragment = new DividendFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putString("tabKey", titles.get(position));
                fragment.setArguments(bundle0);
                break;

            case 1:
                fragment = new CorpBonusFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tabKey", titles.get(position));
                fragment.setArguments(bundle1);
                break;


            case 2:
                fragment = new DashCorpSplitFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("tabKey", titles.get(position));
                fragment.setArguments(bundle2);
                break;
            case 3:
                // Only the fourth tab passes a fixed label to AppUtils.logMessage before its
                // fragment is built.
                AppUtils.logMessage("DashCorpBuyBack");
                fragment= new BuyBackFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("tabKey", titles.get(position));
                fragment.setArguments(bundle3);
                break;
            case 4:

                fragment = new QuartersWebFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("tabKey", titles.get(position));
                fragment.setArguments(bundle4);
                break;

        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
