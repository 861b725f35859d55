/*
 * Maps four tab positions to a news fragment, a results fragment, a deals fragment and a second
 * news fragment, with the page count taken from titles. Only the first tab receives arguments, its
 * title under the key "key"; tabs 1 to 3 are created bare.
 */
package app.adapters;

import app.screen.AllDealsTabFragment;
import app.screen.NewsFragment;
import app.screen.NewsFragment2;
import app.screen.ResultsTabFragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class FourTabAdapter extends FragmentStateAdapter {

    public final List<String> titles;

    public FourTabAdapter(@NonNull FragmentActivity fragmentActivity, List<String> titles) {
        super(fragmentActivity);
        this.titles = titles;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Returned unchanged, with no arguments, for any position above 3, which happens only when
        // titles has more than four entries.
        Fragment fragment = new NewsFragment();
        switch (position) {
            case 0:
                fragment = new NewsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("key", titles.get(position));
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new ResultsTabFragment();
                break;
            case 2:
                fragment = new AllDealsTabFragment();
                break;

            case 3:
                fragment = new NewsFragment2();
                break;
        }
        return fragment;
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
