/*
 * Loads one native ad for a mediation request. The ad unit id comes from the server parameter
 * "parameter"; a null or empty id fails at once with error code 100 and nothing is requested.
 * Otherwise an AdLoader is built with a NativeAdListener and default native options, and loads an
 * Ad Manager request. When an ad arrives it is wrapped in a NativeAdMapper and passed to
 * onSuccess, and the callback that returns is handed to the listener so later events reach the
 * mediation layer.
 */
package jp.co.privonia.gnadmobadmanageradapter.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class NativeAdLoader {

    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    private NativeAdMapper mapper;

    private MediationNativeAdConfiguration configuration;
    private MediationNativeAdCallback nativeCallback;
    private NativeAdListener listener;

    public NativeAdLoader(@NonNull MediationNativeAdConfiguration configuration,
                          @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {

        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    public void loadNativeAd() {

        Log.i("GN#: NativeAdLoader", "loadNativeAd");

        String adUnitId = this.configuration.getServerParameters().getString("parameter");
        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty value take
        // the same failure path.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error = new AdError(100, "Ad unit id is empty",
                    "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter");
            this.loadCallback.onFailure(error);
            return;
        }

        Context context = this.configuration.getContext();
        // The nativeCallback field has no value until a native ad loads, so the listener starts
        // without a usable native callback and gets one at setNativeCallback below.
        this.listener = new NativeAdListener(this.nativeCallback, this.loadCallback);
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {

                Log.i("GN#: NativeAdLoader", "onNativeAdLoaded");

                mapper = new NativeAdMapper(ad);
                // onSuccess returns the callback that later ad events must go to, so it is stored
                // here before being passed on.
                nativeCallback = loadCallback.onSuccess(mapper);
                // This step must follow onSuccess; without it the listener's open, impression,
                // click and close handlers would use the callback set at construction.
                listener.setNativeCallback(nativeCallback);
            }
        }).withAdListener(this.listener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        // The request is a default Ad Manager request with no extra targeting.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }
}
