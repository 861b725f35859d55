/*
 * Stores the chosen spinner position as text in ShareHoldingPatternFragment's selectedPosition,
 * logs it, then rebinds the holding data.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

public final class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ShareHoldingPatternFragment owner;

    public MonthSpinnerListener(ShareHoldingPatternFragment shareHoldingPatternFragment) {
        this.owner = shareHoldingPatternFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Only the index is kept, not the label: picking the first entry stores "0".
        String selYear = String.valueOf(i);
        owner.selectedPosition = selYear;
        AppUtils appUtils = AppUtils.instance;
        String message = "selectedYearlyDuration : " + owner.selectedPosition;
        appUtils.getClass();
        AppUtils.logMessage(message);
        // Spinners also report their initial selection, so the data is bound once when the spinner
        // is first laid out.
        owner.bindHoldingData();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
