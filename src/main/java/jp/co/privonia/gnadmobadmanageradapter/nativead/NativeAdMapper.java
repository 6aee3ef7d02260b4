/*
 * Converts a loaded NativeAd into the mapper the mediation layer renders from. It copies the text
 * fields, star rating, store and advertiser, and leaves click handling and impression recording to
 * the SDK. Media aspect ratio and the video flag are copied only when media content exists. The
 * icon and each image are rewrapped as NativeAdImage with scale 1, because setIcon and setImages
 * take the older formats image type.
 */
package jp.co.privonia.gnadmobadmanageradapter.nativead;

import android.util.Log;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdMapper extends UnifiedNativeAdMapper {

    public NativeAdMapper(NativeAd ad) {

        Log.i("GN#: UnifiedNativeAdMapper", "UnifiedNativeAdMapper");

        this.setHeadline(ad.getHeadline());
        this.setBody(ad.getBody());
        this.setCallToAction(ad.getCallToAction());
        this.setPrice(ad.getPrice());
        this.setStarRating(ad.getStarRating());
        this.setStore(ad.getStore());
        this.setAdvertiser(ad.getAdvertiser());
        // False means the SDK records clicks and impressions itself, so the adapter does not
        // report them.
        this.setOverrideClickHandling(false);
        this.setOverrideImpressionRecording(false);

        if (ad.getMediaContent() != null) {
            this.setMediaContentAspectRatio(ad.getMediaContent().getAspectRatio());
            this.setHasVideoContent(ad.getMediaContent().hasVideoContent());
        }

        if (ad.getIcon() != null) {
            NativeAd.Image image = ad.getIcon();
            // Only the drawable and URI carry over; the scale is fixed at 1 whatever the source
            // icon's scale is.
            NativeAdImage adImage = new NativeAdImage(image.getDrawable(), image.getUri(), 1);
            this.setIcon(adImage);
        }

        if (ad.getImages() != null) {
            // The element type is the formats image class that NativeAdImage extends, which is
            // what setImages expects.
            List<com.google.android.gms.ads.formats.NativeAd.Image> list = new ArrayList<>();
            // An empty image list still reaches setImages as an empty list; a null list skips the
            // call entirely.
            for (int i=0; i<ad.getImages().size(); i++) {
                NativeAd.Image image = ad.getImages().get(i);
                NativeAdImage adImage = new NativeAdImage(image.getDrawable(), image.getUri(), 1);
                list.add(adImage);
            }

            this.setImages(list);
        }
    }
}
