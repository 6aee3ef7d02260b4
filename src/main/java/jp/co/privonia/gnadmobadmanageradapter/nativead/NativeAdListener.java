/*
 * Relays native ad lifecycle events from the Google Mobile Ads AdLoader to the mediation layer. A
 * load failure goes to the load callback. Open, impression, click and close go to the native ad
 * callback. NativeAdLoader builds this listener before any ad exists, then installs the real
 * native callback through setNativeCallback once onSuccess returns it, so the event methods rely
 * on that call having happened first.
 */
package jp.co.privonia.gnadmobadmanageradapter.nativead;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

public class NativeAdListener extends AdListener {

    /**
     * Used here only to report a load failure; a successful load is reported by NativeAdLoader's
     * own onNativeAdLoaded.
     */
    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    /**
     * Whatever the constructor receives is replaced by setNativeCallback after a successful load.
     */
    private MediationNativeAdCallback nativeCallback;

    public NativeAdListener(MediationNativeAdCallback nativeCallback,
                             @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback) {

        this.nativeCallback = nativeCallback;
        this.loadCallback = loadCallback;
    }

    // The mediation callback only exists once the ad has been loaded.
    void setNativeCallback(MediationNativeAdCallback nativeCallback) {
        this.nativeCallback = nativeCallback;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        Log.i("GN#: NativeAdListener", "onAdFailedToLoad");

        // A failed load has no native ad callback to report through, so the error goes to the
        // callback the mediation layer gave for the load.
        this.loadCallback.onFailure(loadAdError);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        Log.i("GN#: NativeAdListener", "onAdOpened");

        // Every event below is forwarded through nativeCallback, so it needs setNativeCallback to
        // have run after a successful load.
        this.nativeCallback.onAdOpened();
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        Log.i("GN#: NativeAdListener", "onAdImpression");

        // The SDK's impression event maps to reportAdImpression on the mediation side.
        this.nativeCallback.reportAdImpression();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Log.i("GN#: NativeAdListener", "onAdClicked");

        // The SDK's click event maps to reportAdClicked.
        this.nativeCallback.reportAdClicked();
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        Log.i("GN#: NativeAdListener", "onAdClosed");

        this.nativeCallback.onAdClosed();
    }
}
