/*
 * Handles a pick in the investment-date spinner. The matching item's timestamp is reformatted to a
 * plain year-month-day string, stored in the fragment's symbol field, and the fragment is
 * refreshed through refreshData with false.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.corporate.InvestmentDateInfo;
import app.util.AppUtils;
import java.util.List;

public final class DateSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List<InvestmentDateInfo> items;
    public final MfHoldingFragment owner;

    public DateSpinnerListener(MfHoldingFragment mfHoldingFragment, List<InvestmentDateInfo> list) {
        this.items = list;
        this.owner = mfHoldingFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes the list directly, so the list must match the spinner's entries in
        // order and size.
        InvestmentDateInfo item = items.get(i);
        AppUtils appUtils = AppUtils.instance;
        Object investmentDate = item.getInvestmentDate();
        appUtils.getClass();
        // String.valueOf turns a null date into the text "null" before trimming and conversion.
        String convertDateFormat = AppUtils.convertDateFormat(String.valueOf(investmentDate).trim(), "yy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd");
        MfHoldingFragment mfHoldingFragment = owner;
        mfHoldingFragment.symbol = String.valueOf(convertDateFormat);
        // FeedLoadMoreListener passes true here instead, after moving the page forward.
        MfHoldingFragment.refreshData(mfHoldingFragment, false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
