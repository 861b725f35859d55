// Stand-in for Google Mobile Ads' AdListener: the load callbacks of a banner or native ad loader.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
