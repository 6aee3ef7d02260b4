/*
 * Loads an Ad Manager banner for one mediation request. The same object is both the listener for
 * that banner view and the MediationBannerAd returned to the SDK. loadAd reads the ad unit id from
 * the server parameters and fails fast when it is empty. Otherwise it builds an AdManagerAdView
 * sized from the requested AdSize and starts the request with this object as listener. On load it
 * calls onSuccess and keeps the returned callback, to which later click, impression, open and
 * close events are forwarded. On failure it forwards the error and drops the view.
 */
package jp.co.privonia.gnadmobadmanageradapter.banner;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class BannerAdLoader extends AdListener implements MediationBannerAd  {

    private MediationBannerAdConfiguration adConfiguration;
    private MediationAdLoadCallback<MediationBannerAd,MediationBannerAdCallback> loadCallback;
    /**
     * Stays null until onAdLoaded stores the callback returned by onSuccess, so any event that
     * arrives before a successful load is only logged.
     */
    private MediationBannerAdCallback adCallback;
    /**
     * Created in loadAd, returned by getView, and set back to null when loading fails.
     */
    private AdManagerAdView adView;

    public BannerAdLoader(MediationBannerAdConfiguration adConfiguration,
                          MediationAdLoadCallback<MediationBannerAd,MediationBannerAdCallback> loadCallback) {
        this.adConfiguration = adConfiguration;
        this.loadCallback = loadCallback;
    }

    /**
     * Reads the "parameter" key of the server parameters. It returns null when the key is absent,
     * which loadAd treats the same as an empty id.
     */
    private String getAdUnitId() {
        return adConfiguration.getServerParameters().getString("parameter");
    }

    // Converts the requested size from pixels to density-independent units.
    private AdSize computeAdSize(Context context) {
        // Worked example: a 320x50 size on a density of 2.0 gives 640x100 pixels, which divided by
        // 2.0 comes back to 320x50.
        AdSize adSize = adConfiguration.getAdSize();

        int adWidth = adSize.getWidthInPixels(context);
        int adHeight = adSize.getHeightInPixels(context);

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The division is done in float, and rounding keeps a result such as 49.6 at 50 rather
        // than cutting it down to 49.
        int widthDp = Math.round(adWidth / metrics.density);
        int heightDp = Math.round(adHeight / metrics.density);

        return new AdSize(widthDp, heightDp);
    }

    public void loadAd() {
        Log.i("GN#: BannerAdLoader", "load banner admanager view");
        String adUnitId = getAdUnitId();

        // TextUtils.isEmpty covers both null and "", so a missing key also ends here with code
        // 100, before any view is created.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError adError = new
                    AdError(100, "Ad unit id is empty", "jp.co.privonia.gnadmobadmanageradapter.GNAdModAdManagerAdapter");

            loadCallback.onFailure(adError);
            return;
        }

        Context context = adConfiguration.getContext();

        AdManagerAdRequest adManagerAdRequest =  new AdManagerAdRequest.Builder().build();
        // Stored in the field so that getView can hand the same view to the SDK once loading
        // succeeds.
        adView =  new AdManagerAdView(context);
        adView.setAdSize(computeAdSize(context));

        adView.setAdUnitId(adUnitId);
        // The listener is set before loadAd so that every outcome of this request reaches the
        // overrides below.
        adView.setAdListener(this);
        adView.loadAd(adManagerAdRequest);
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        Log.i("GN#: BannerAdLoader", "onAdLoaded");
        // Reporting success with this object means the SDK next takes the banner from getView. The
        // returned callback is kept for forwarding later events.
        adCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

        Log.i("GN#: BannerAdLoader", "onAdClicked");
        if (adCallback != null) {
            adCallback.reportAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

        Log.i("GN#: BannerAdLoader", "onAdClosed");
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        super.onAdFailedToLoad(adError);

        Log.i("GN#: BannerAdLoader", "onAdFailedToLoad");
        // Response info can be null, so adapter responses are logged only when it is present.
        Log.d("GN#: BannerAdLoader", adError.getMessage() + "\n" + (adError.getResponseInfo() != null ? adError.getResponseInfo().getAdapterResponses() : null));

        // A LoadAdError is an AdError, so it is passed on unchanged before the view reference is
        // dropped.
        loadCallback.onFailure(adError);
        adView = null;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();

        Log.i("GN#: BannerAdLoader", "onAdImpression");
        if (adCallback != null) {
            adCallback.reportAdImpression();
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();

        Log.i("GN#: BannerAdLoader", "onAdOpened");
        if (adCallback != null) {
            adCallback.onAdOpened();
        }
    }

    @NonNull
    @Override
    public View getView() {

        Log.i("GN#: BannerAdLoader", "getView");
        return adView;
    }
}
