package app.screen;

import android.view.View;

/**
 * Click handler with no visible effect.
 */
public final class EmptyClickListener implements View.OnClickListener {

    // Only reads the flags; the click has no other effect.
    @Override
    public void onClick(View v) {
        int defaultFlags = NavFragment.DEFAULT_FLAGS;
    }
}
