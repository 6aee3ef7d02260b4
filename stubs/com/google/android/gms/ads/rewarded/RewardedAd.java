// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/** A full-screen ad whose viewer earns its reward by watching it until it is closed. */
public class RewardedAd extends FullScreenAd {

    private final RewardItem reward;

    /**
     * Public constructor here; the SDK's RewardedAd is abstract and comes only from load.
     */
    public RewardedAd(RewardItem reward) {
        this.reward = reward;
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            RewardedAdLoadCallback loadCallback) {
        AdServer.load(adUnitId, RewardedAd.class, loadCallback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> listener.onUserEarnedReward(reward));
    }
}
