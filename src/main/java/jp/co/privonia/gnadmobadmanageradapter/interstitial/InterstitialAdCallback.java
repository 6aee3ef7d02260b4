/*
 * Translates full-screen events from a loaded interstitial into calls on the mediation callback it
 * was built with. Showing maps to opened and dismissal maps to closed, while clicks, impressions
 * and show failures are reported directly. Every forward is skipped when that callback is null,
 * leaving only the log line.
 */
package jp.co.privonia.gnadmobadmanageradapter.interstitial;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

public class InterstitialAdCallback extends FullScreenContentCallback {

    /**
     * Supplied by InterstitialAdLoader from the value returned by onSuccess. It may be null, which
     * is why each method checks it first.
     */
    private MediationInterstitialAdCallback adCallback;

    public InterstitialAdCallback(MediationInterstitialAdCallback adCallback) {
        this.adCallback = adCallback;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Log.i("GN#: InterstitialAdCallBack", "onAdClicked");
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();

        Log.i("GN#: InterstitialAdCallBack", "onAdDismissedFullScreenContent");
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);

        Log.i("GN#: InterstitialAdCallBack", "onAdFailedToShowFullScreenContent");
        Log.d("GN#: InterstitialAdCallBack", adError.getMessage());
        if (adCallback != null) {
            // The show error is passed on unchanged, so the mediation layer sees the same code and
            // message that were logged above.
            adCallback.onAdFailedToShow(adError);
        }
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        Log.i("GN#: InterstitialAdCallBack", "onAdImpression");
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();

        Log.i("GN#: InterstitialAdCallBack", "onAdShowedFullScreenContent");
        if (adCallback != null) {
            adCallback.onAdOpened();
        }
    }
}
