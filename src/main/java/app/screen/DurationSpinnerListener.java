/*
 * Stores the chosen spinner position as text in FundaRatioFragment's selectedIndex, logs it, then
 * rebuilds the ratio list.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

public final class DurationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FundaRatioFragment owner;

    public DurationSpinnerListener(FundaRatioFragment fundaRatioFragment) {
        this.owner = fundaRatioFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position is kept, not the label: picking the third entry stores "2".
        String selYear = String.valueOf(i);
        owner.selectedIndex = selYear;
        AppUtils appUtils = AppUtils.instance;
        String message = "selectedYearlyDuration : " + owner.selectedIndex;
        appUtils.getClass();
        AppUtils.logMessage(message);
        // Spinners also report their initial selection, so this rebuild runs once on first layout
        // too.
        FundaRatioFragment.populateRatioList(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
