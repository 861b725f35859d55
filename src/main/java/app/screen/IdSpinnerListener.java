/*
 * Spinner callback for FundaRatioFragment. The chosen statement's id, as text, becomes
 * selectedRatio, and then the ratios are fetched again.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.corporate.StatementInfo;
import java.util.List;

public final class IdSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FundaRatioFragment owner;
    public final List<StatementInfo> items;

    public IdSpinnerListener(FundaRatioFragment fundaRatioFragment, List<StatementInfo> list) {
        this.owner = fundaRatioFragment;
        this.items = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes items directly, so the list must match the spinner's entries, or get
        // throws IndexOutOfBoundsException.
        String id = String.valueOf(items.get(i).getId());
        owner.selectedRatio = id;
        // Runs after selectedRatio is written, and also once for the spinner's initial selection.
        FundaRatioFragment.fetchRatios(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
