/*
 * Serves as the SDK load callback, as the mediation rewarded ad, and as the reward listener all at
 * once. loadRewardedAd reads the ad unit id from the "parameter" server value, fails with code 100
 * if it is empty, and otherwise calls RewardedAd.load with itself as the callback. onAdLoaded
 * keeps the ad, reports itself through onSuccess, and attaches a RewardedAdCallback built on the
 * callback that returns. showAd presents the stored ad with itself as the reward listener, so
 * earned rewards are forwarded. Calls must go in the order load, then success, then showAd.
 */
package jp.co.privonia.gnadmobadmanageradapter.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdLoader extends RewardedAdLoadCallback implements MediationRewardedAd, OnUserEarnedRewardListener {

    private MediationRewardedAdConfiguration configuration;
    private MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * Null until a load succeeds, and set back to null when a load fails.
     */
    private RewardedAd rewardedAd;
    /**
     * Set only by onSuccess in onAdLoaded, so it stays null if no ad has loaded.
     */
    private MediationRewardedAdCallback rewardedCallback;

    public RewardedAdLoader(@NonNull MediationRewardedAdConfiguration configuration,
                            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {

        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void loadRewardedAd() {

        Log.i("GN#: RewardedAdLoader", "loadRewardedAd");

        String adUnitId = this.configuration.getServerParameters().getString("parameter");
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error = new AdError(100, "Ad unit id is empty",
                    "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter");
            this.loadCallback.onFailure(error);
            return;
        }

        // Passing this makes onAdLoaded or onAdFailedToLoad below receive the result.
        RewardedAd.load(this.configuration.getContext(), adUnitId, new AdManagerAdRequest.Builder().build(), this);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);

        Log.i("GN#: RewardedAdLoader", "onAdLoaded");

        this.rewardedAd = rewardedAd;
        // onSuccess takes this because the class implements MediationRewardedAd; the callback it
        // returns serves both full-screen events and reward forwarding.
        this.rewardedCallback = this.loadCallback.onSuccess(this);
        // This must follow onSuccess so the wrapper is built around the returned callback and not
        // a null one.
        this.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback(this.rewardedCallback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        Log.i("GN#: RewardedAdLoader", "onAdFailedToLoad");
        // The response info may be absent, in which case the string "null" is logged after the
        // message.
        Log.d("GN#: RewardedAdLoader", loadAdError.getMessage() + "\n" + (loadAdError.getResponseInfo() != null ? loadAdError.getResponseInfo().getLoadedAdapterResponseInfo() : null));

        this.loadCallback.onFailure(loadAdError);
        // Clearing the ad makes a later showAd do nothing.
        this.rewardedAd = null;
    }

    @Override
    public void showAd(@NonNull Context context) {

        Log.i("GN#: RewardedAdLoader", "showAd");

        // If no ad has loaded, showAd returns silently and reports nothing.
        if (this.rewardedAd != null) {
            // RewardedAd.show takes an Activity, so the context given here must be an Activity;
            // this object then receives onUserEarnedReward.
            this.rewardedAd.show((Activity)context, this);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        Log.i("GN#: RewardedAdLoader", "onUserEarnedReward");

        // A reward is forwarded only once a successful load has set the mediation callback.
        if (this.rewardedCallback != null) {
            this.rewardedCallback.onUserEarnedReward(rewardItem);
        }
    }
}
