/*
 * Stores the chosen spinner position as text in CashFlowFragment's selectedIndex, logs it, then
 * rebuilds the cash-flow data.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.util.AppUtils;

public final class PeriodSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CashFlowFragment owner;

    public PeriodSpinnerListener(CashFlowFragment cashFlowFragment) {
        this.owner = cashFlowFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The index is kept, not the label: picking the fourth entry stores "3".
        String selYear = String.valueOf(i);
        owner.selectedIndex = selYear;
        AppUtils appUtils = AppUtils.instance;
        String message = "selectedYearlyDuration : " + owner.selectedIndex;
        appUtils.getClass();
        AppUtils.logMessage(message);
        // Spinners also report their initial selection, so this rebuild also runs on first layout.
        CashFlowFragment.populateCashFlow(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
