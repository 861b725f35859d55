/*
 * Supplies two pages, DailyFiiDiiFragment at position 0 and FiiDiiFragment at 1, both created
 * without arguments; titles serves only as the page count.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.screen.DailyFiiDiiFragment;
import app.screen.FiiDiiFragment;

import java.util.ArrayList;
import java.util.List;

public final class TwoTabPlainAdapter extends FragmentStateAdapter {

   public final List<String> titles;

    public TwoTabPlainAdapter( @NonNull FragmentActivity fragmentActivity,ArrayList<String> titles) {
        super(fragmentActivity);
        this.titles=titles;
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        switch (position)
        {
            case 0:
                return new DailyFiiDiiFragment();
            case 1:
                return new FiiDiiFragment();
            // Any further position repeats DailyFiiDiiFragment, so three titles would give
            // DailyFiiDii, FiiDii, DailyFiiDii.
            default:
                return new DailyFiiDiiFragment();
        }
    }

    @Override
    public final int getItemCount() {
        return titles.size();
    }
}
