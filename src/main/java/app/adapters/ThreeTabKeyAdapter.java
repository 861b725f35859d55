/*
 * Feeds a three-page ViewPager2 with a home fragment at position 0, a gainer-stocks fragment at 1
 * and a movers fragment at 2. Each of the three receives only its own title, under the key "key",
 * and the page count comes from titles.
 */
package app.adapters;

import app.screen.HomeFragment;
import app.screen.HomeGainerStocksFragment;
import app.screen.StockMoversFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ThreeTabKeyAdapter extends FragmentStateAdapter {

    public final List<String> titles;

    public ThreeTabKeyAdapter( @NonNull FragmentActivity fragmentActivity, List<String> titles) {
        super(fragmentActivity);
        this.titles=titles;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Fallback for positions above 2, reached when titles holds more than three entries, and
        // returned with no title argument.
        Fragment fragment=new HomeFragment();
        switch (position)
        {
            case 0:
                fragment = new HomeFragment();
                Bundle bundle0 = new Bundle();
                bundle0.putString("key", titles.get(position));
                fragment.setArguments(bundle0);
                break;
            case 1:
                fragment = new HomeGainerStocksFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("key", titles.get(position));
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new StockMoversFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("key", titles.get(position));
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
