// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        // Ignores context and request, which the SDK uses to fetch the ad.
        AdServer.load(adUnitId, InterstitialAd.class, loadCallback);
    }

    public void show(Activity activity) {
        present(activity, () -> { });
    }
}
