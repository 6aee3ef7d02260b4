// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {

    /**
     * The SDK also declares onInitializationFailed(String); this stub reports success only.
     */
    void onInitializationSucceeded();
}
