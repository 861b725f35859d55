/*
 * Interstitial ad callbacks for TopSchemesFragment. A failed show and a closed ad both trigger
 * back navigation in the host activity, while load, already-loading and shown events do nothing.
 */
package app.screen;

import ads.InterstitialAds;

public final class ErrorDialogListener implements InterstitialAds.InterstitialListener {
    public final TopSchemesFragment owner;

    public ErrorDialogListener(TopSchemesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadError(String error) {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onAlreadyLoading() {

    }

    @Override
    public void onShowError(String error) {
        // requireActivity throws IllegalStateException if the fragment is detached when the
        // callback arrives.
        owner.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onShown() {

    }

    @Override
    public void onClosed() {
        owner.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
