/*
 * Builds three fundamentals pages for one security: a year-duration page at position 0, a ratio
 * page at 1 and a growth page at 2. Each gets its own title under "key" and the shared
 * SecurityInfo2 under "stocksDetailsData". Both come from final fields, so the adapter stays tied
 * to one security and one title list for its whole lifetime.
 */
package app.adapters;

import app.screen.FundaGrowthFragment;
import app.screen.FundaRatioFragment;
import app.screen.YearDurationFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.corporate.SecurityInfo2;

import java.util.ArrayList;
import java.util.List;

public final class StockTripleAltAdapter extends FragmentStateAdapter {

    public final List<String> titles;
    public final SecurityInfo2 stockData;

    public StockTripleAltAdapter( @NonNull FragmentActivity fragmentActivity, ArrayList<String> titles,SecurityInfo2 stockData) {
        super(fragmentActivity);
        this.titles=titles;
        this.stockData=stockData;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Kept only for positions above 2, which appear when titles has four or more entries; that
        // page has no arguments.
        Fragment fragment=new YearDurationFragment();
        switch (position)
        {
            case 0:
                fragment = new YearDurationFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putString("key", titles.get(position));
                bundle0.putSerializable("stocksDetailsData", stockData);
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new FundaRatioFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", titles.get(position));
                bundle1.putSerializable("stocksDetailsData", stockData);
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new FundaGrowthFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("key", titles.get(position));
                bundle2.putSerializable("stocksDetailsData", stockData);
                fragment.setArguments(bundle2);
                break;

        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
