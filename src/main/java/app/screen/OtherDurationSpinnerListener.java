/*
 * Stores the chosen spinner position as text in YearDurationFragment's selectedIndex, logs it,
 * then rebuilds the results.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

public final class OtherDurationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final YearDurationFragment owner;

    public OtherDurationSpinnerListener(YearDurationFragment yearDurationFragment) {
        this.owner = yearDurationFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Only the index is kept: picking the second entry stores "1".
        String selYear = String.valueOf(i);
        owner.selectedIndex = selYear;
        AppUtils appUtils = AppUtils.instance;
        String message = "selectedYearlyDuration : " + owner.selectedIndex;
        appUtils.getClass();
        AppUtils.logMessage(message);
        // Spinners also report their initial selection, so the results are built once on first
        // layout.
        YearDurationFragment.populateResults(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
