// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The shared part of InterstitialAd and RewardedAd: shown once, as a dialog over the activity that
 * the viewer may tap and then closes.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows a plain Dialog where the SDK opens its own full-screen activity, and a null callback
     * throws here.
     */
    protected void present(Activity activity, Runnable onViewed) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(
                    new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        View content = new View(activity);
        content.setOnClickListener(view -> callback.onAdClicked());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setOnDismissListener(closed -> {
            onViewed.run();
            callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
    }
}
