// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;

import java.util.List;

/** A served native ad: its assets, and the events that the viewer's use of it causes. */
public class NativeAd {

    private final String headline;
    private final String body;
    private final String callToAction;
    private final String price;
    private final Double starRating;
    private final String store;
    private final String advertiser;
    private final MediaContent mediaContent;
    private final Image icon;
    private final List<Image> images;
    private AdListener adListener;

    public NativeAd(String headline, String body, String callToAction, String price, Double starRating,
                    String store, String advertiser, MediaContent mediaContent, Image icon, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
        this.advertiser = advertiser;
        this.mediaContent = mediaContent;
        this.icon = icon;
        this.images = images;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getStore() {
        return store;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public Image getIcon() {
        return icon;
    }

    public List<Image> getImages() {
        return images;
    }

    /** Stand-in only: the AdLoader that serves this ad reports its events to this listener. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A tap on the ad's view opens the ad's page; the viewer then comes back to the app. */
    public void performClick(Bundle clickData) {
        // Ignores clickData and fires clicked, opened and closed at once. In the SDK, onAdClosed
        // comes only when the viewer returns from the opened page.
        adListener.onAdClicked();
        adListener.onAdOpened();
        adListener.onAdClosed();
    }

    public void recordImpression(Bundle impressionData) {
        adListener.onAdImpression();
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd ad);
    }

    public static class Image {

        private final Drawable drawable;
        private final Uri uri;

        /**
         * Concrete here and without getScale; the SDK's NativeAd.Image is abstract and also
         * reports its scale.
         */
        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
