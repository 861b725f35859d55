/*
 * Stores the chosen spinner position as text in BalanceSheetFragment's selectedIndex, logs it,
 * then rebuilds the balance sheet.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

public final class YearlyDurationSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BalanceSheetFragment owner;

    public YearlyDurationSpinnerListener(BalanceSheetFragment balanceSheetFragment) {
        this.owner = balanceSheetFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The index is kept, not the label: picking the second entry stores "1".
        String selYear = String.valueOf(i);
        owner.selectedIndex = selYear;
        AppUtils appUtils = AppUtils.instance;
        String message = "selectedYearlyDuration : " + owner.selectedIndex;
        appUtils.getClass();
        AppUtils.logMessage(message);
        // populateBalanceSheet is called on the owner and also receives the owner as its argument.
        // Spinners report their initial selection too, so this runs once on first layout.
        owner.populateBalanceSheet(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
