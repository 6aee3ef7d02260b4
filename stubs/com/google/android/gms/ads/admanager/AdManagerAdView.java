// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.AdSize;

/** The banner view: shows the creative served for its unit and reports what the viewer does. */
public class AdManagerAdView extends TextView {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Ignores the request and calls the listener before loadAd returns, unlike the SDK, which
     * loads asynchronously and calls back later on the main thread.
     */
    public void loadAd(AdManagerAdRequest request) {
        String creative = AdServer.serve(adUnitId, String.class);
        loaded = creative != null;
        if (!loaded) {
            adListener.onAdFailedToLoad(AdServer.failure(adUnitId));
            return;
        }
        setText(creative);
        adListener.onAdLoaded();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            adListener.onAdImpression();
        }
    }

    /** A tap opens the ad's page; the viewer then comes back to the app. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (loaded) {
            adListener.onAdClicked();
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
        return handled;
    }
}
