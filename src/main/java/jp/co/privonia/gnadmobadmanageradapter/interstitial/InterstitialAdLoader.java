/*
 * Loads an Ad Manager interstitial for one mediation request. The same object is both the load
 * callback for InterstitialAd.load and the MediationInterstitialAd returned to the SDK. loadAd
 * checks the ad unit id and starts the request, and the result then arrives in onAdLoaded or
 * onAdFailedToLoad on this object. On success the ad is kept and onSuccess is called. The returned
 * callback is then wrapped in an InterstitialAdCallback attached to the ad, so later full-screen
 * events reach the mediation layer. showAd has an effect only after a successful load.
 */
package jp.co.privonia.gnadmobadmanageradapter.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class InterstitialAdLoader extends InterstitialAdLoadCallback implements MediationInterstitialAd  {

    /**
     * Set only by a successful load and cleared on failure; showAd does nothing while it is null.
     */
    private InterstitialAd interstitialAd;
    private MediationInterstitialAdConfiguration adConfiguration;
    private MediationAdLoadCallback<MediationInterstitialAd,MediationInterstitialAdCallback> loadCallback;
    private MediationInterstitialAdCallback adCallback;

    public InterstitialAdLoader(MediationInterstitialAdConfiguration adConfiguration,
                          MediationAdLoadCallback<MediationInterstitialAd,MediationInterstitialAdCallback> loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    public void loadAd()  {
        Log.i("GN#: InterstitialAdLoader", "loadInterstitialAd");
        Bundle serverParameters = adConfiguration.getServerParameters();
        String adUnitId = serverParameters.getString("parameter");

        // A null or empty id fails with code 100 before any request is made, because
        // TextUtils.isEmpty handles both cases.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError adError = new AdError(100,
                    "Ad unit id is empty", "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter");
            loadCallback.onFailure(adError);
            return;
        }

        Context context = adConfiguration.getContext();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        // Passing this object as the callback means the result comes back through onAdLoaded or
        // onAdFailedToLoad below.
        InterstitialAd.load(context, adUnitId, adRequest, this);
    }

    public void handleLoadedAd(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);

        Log.i("GN#: InterstitialAdLoader", "onAdLoaded");
        // The ad is stored before onSuccess so that showAd finds it whenever it is called after
        // success is reported.
        this.interstitialAd = interstitialAd;
        adCallback = loadCallback.onSuccess(this);
        // Attaching the wrapper links the ad's full-screen events to the callback just returned by
        // onSuccess.
        interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(adCallback));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        Log.i("GN#: InterstitialAdLoader", "onAdFailedToLoad");
        Log.d("GN#: InterstitialAdLoader", adError.getMessage() + "\n" + (adError.getResponseInfo() != null ? adError.getResponseInfo().getAdapterResponses() : null));

        // A LoadAdError is an AdError, so it is forwarded unchanged.
        loadCallback.onFailure(adError);
        interstitialAd = null;
    }

    @Override
    public void showAd(@NonNull Context context) {
        Log.i("GN#: InterstitialAdLoader", "showAd");
        if (interstitialAd != null) {
            // The context must be an Activity, since the cast throws ClassCastException for any
            // other kind of context.
            interstitialAd.show((Activity) context);
        }
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        // Routes the SDK's success callback through handleLoadedAd, which also calls the
        // superclass method before storing the ad.
        handleLoadedAd(interstitialAd);
    }
}
