/*
 * Builds the two pages of a per-security news view: a stock news page at position 0 and a
 * corporate-action news page at 1. Both receive the same SecurityInfo2 object under
 * "stocksDetailsData" and their own title under "key". Both values sit in final fields set at
 * construction, so one adapter instance serves a single security.
 */
package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.corporate.SecurityInfo2;
import app.screen.CorpActionNewsFragment;
import app.screen.StockNewsFragment;

import java.util.ArrayList;
import java.util.List;

public final class StockDuoAdapter extends FragmentStateAdapter {

    public final List<String> titles;
    public final SecurityInfo2 stockData;

    public StockDuoAdapter( @NonNull FragmentActivity fragmentActivity, ArrayList<String> titles,SecurityInfo2 stockData) {
        super(fragmentActivity);
        this.titles=titles;
        this.stockData=stockData;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Default for positions beyond 1, reached only if titles has more than two entries; that
        // page gets neither a title nor stock data.
        Fragment fragment=new StockNewsFragment();
        switch (position)
        {
            case 0:
                fragment = new StockNewsFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putString("key", titles.get(position));
                // The same stockData reference goes into each tab's bundle.
                bundle0.putSerializable("stocksDetailsData", stockData);
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new CorpActionNewsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", titles.get(position));
                bundle1.putSerializable("stocksDetailsData", stockData);
                fragment.setArguments(bundle1);
                break;
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
