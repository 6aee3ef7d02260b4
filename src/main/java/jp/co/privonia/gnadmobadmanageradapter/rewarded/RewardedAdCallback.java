/*
 * Turns full-screen events from a shown rewarded ad into mediation rewarded callback calls.
 * Showing maps to onAdOpened, dismissal to onAdClosed, and a show failure to onAdFailedToShow.
 * Impressions map to reportAdImpression and clicks to reportAdClicked. Each handler logs and then
 * forwards only when the wrapped callback is non-null. RewardedAdLoader attaches one of these to
 * the ad after onSuccess has returned the callback.
 */
package jp.co.privonia.gnadmobadmanageradapter.rewarded;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public class RewardedAdCallback extends FullScreenContentCallback {

    /**
     * This may be null; every handler checks it before forwarding, so a null callback turns each
     * event into a log line only.
     */
    private MediationRewardedAdCallback rewardedCallback;

    public RewardedAdCallback(MediationRewardedAdCallback callback) {
        this.rewardedCallback = callback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Log.i("GN#: RewardedAdCallBack", "onAdClicked");

        if (this.rewardedCallback != null) {
            this.rewardedCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        Log.i("GN#: RewardedAdCallBack", "onAdDismissedFullScreenContent");

        if (this.rewardedCallback != null) {
            this.rewardedCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        Log.i("GN#: RewardedAdCallBack", "onAdFailedToShowFullScreenContent");
        // The error message is logged at debug level before the error object is passed on
        // unchanged.
        Log.d("GN#: RewardedAdCallBack", adError.getMessage());

        if (this.rewardedCallback != null) {
            this.rewardedCallback.onAdFailedToShow(adError);
        }
    }

    @Override
    public void onAdImpression() {

        Log.i("GN#: RewardedAdCallBack", "onAdImpression");

        if (this.rewardedCallback != null) {
            this.rewardedCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        Log.i("GN#: RewardedAdCallBack", "onAdShowedFullScreenContent");

        if (this.rewardedCallback != null) {
            // "Showed full-screen content" is what the mediation side treats as the ad being
            // opened.
            this.rewardedCallback.onAdOpened();
        }
    }
}
