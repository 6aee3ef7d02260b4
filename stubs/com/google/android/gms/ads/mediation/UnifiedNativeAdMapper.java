// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.formats.NativeAd;

import java.util.List;

/** The native ad that an adapter hands to mediation: the assets that mediation renders. */
public class UnifiedNativeAdMapper {

    private String headline;
    private String body;
    private String callToAction;
    private String price;
    private Double starRating;
    private String store;
    private String advertiser;
    private boolean overrideClickHandling;
    private boolean overrideImpressionRecording;
    private float mediaContentAspectRatio;
    private boolean hasVideoContent;
    private NativeAd.Image icon;
    private List<NativeAd.Image> images;

    public final void setHeadline(String headline) {
        this.headline = headline;
    }

    public final String getHeadline() {
        return headline;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getBody() {
        return body;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setPrice(String price) {
        this.price = price;
    }

    public final String getPrice() {
        return price;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final void setStore(String store) {
        this.store = store;
    }

    public final String getStore() {
        return store;
    }

    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public final String getAdvertiser() {
        return advertiser;
    }

    /**
     * The override flags are stored, but nothing reads them, and this stub has none of the SDK's
     * recordImpression, handleClick or trackViews hooks that those flags hand to the mapper. So
     * nothing here reports clicks or impressions for the mapper.
     */
    public final void setOverrideClickHandling(boolean overrideClickHandling) {
        this.overrideClickHandling = overrideClickHandling;
    }

    public final void setOverrideImpressionRecording(boolean overrideImpressionRecording) {
        this.overrideImpressionRecording = overrideImpressionRecording;
    }

    public final void setMediaContentAspectRatio(float mediaContentAspectRatio) {
        this.mediaContentAspectRatio = mediaContentAspectRatio;
    }

    public final float getMediaContentAspectRatio() {
        return mediaContentAspectRatio;
    }

    public final void setHasVideoContent(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public final boolean hasVideoContent() {
        return hasVideoContent;
    }

    public final void setIcon(NativeAd.Image icon) {
        this.icon = icon;
    }

    public final NativeAd.Image getIcon() {
        return icon;
    }

    public final void setImages(List<NativeAd.Image> images) {
        this.images = images;
    }

    public final List<NativeAd.Image> getImages() {
        return images;
    }
}
