// Stand-in for Google Mobile Ads' AdLoadCallback: the load callbacks of a full-screen ad.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Every load of these stand-ins ends here: an ad never fills. */
    public static void failLater(AdLoadCallback<?> callback) {
        LoadAdError.deliverNoFill(callback::onAdFailedToLoad);
    }
}
