/*
 * Spinner callback for FundaRatioFragment. It copies the chosen security's id into
 * selectedRatioCat and its name into selectedCategory, then fetches ratios again; both fields are
 * written before the fetch.
 */
package app.screen;

import android.view.View;
import android.widget.AdapterView;

import app.corporate.SecurityInfo;
import java.util.List;

public final class NameSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final FundaRatioFragment owner;
    public final List<SecurityInfo> items;

    public NameSpinnerListener(FundaRatioFragment fundaRatioFragment, List<SecurityInfo> list) {
        this.owner = fundaRatioFragment;
        this.items = list;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes items directly, so the list must match the spinner's entries in order
        // and size.
        String id = String.valueOf(items.get(i).getId());
        FundaRatioFragment fundaRatioFragment = owner;
        fundaRatioFragment.selectedRatioCat = id;
        fundaRatioFragment.selectedCategory = String.valueOf(items.get(i).getName());
        // Also runs for the spinner's initial selection, so one fetch happens on first layout.
        FundaRatioFragment.fetchRatios(owner);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
