/*
 * Backs a two-page ViewPager2 with an upcoming-results fragment and a released fragment; titles
 * only sets the page count and is never passed to either page.
 */
package app.adapters;

import app.screen.ReleasedFragment;
import app.screen.ResultUpcomingFragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PlainDuoAdapter extends FragmentStateAdapter {

    public final List<String> titles;

    public PlainDuoAdapter( @NonNull FragmentActivity fragmentActivity, List<String> titles) {
        super(fragmentActivity);
        this.titles=titles;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        switch (position)
        {
            case 0:
                return new ResultUpcomingFragment();
            case 1:
                return new ReleasedFragment();
            // Any position past 1 falls back to ReleasedFragment, so a third title would show a
            // second copy of that page.
            default:
                return new ReleasedFragment();

        }
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
