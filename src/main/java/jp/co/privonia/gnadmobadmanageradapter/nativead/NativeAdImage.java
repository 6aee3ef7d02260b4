/*
 * Read-only image that pairs a drawable, a URI and a scale, so a loaded native ad's images can be
 * handed to the mediation layer as the older formats image type.
 */
package jp.co.privonia.gnadmobadmanageradapter.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.formats.NativeAd;

public class NativeAdImage extends NativeAd.Image {

    private Drawable drawable;
    private Uri uri;
    /**
     * Scale is returned unchanged by getScale; NativeAdMapper always passes 1.
     */
    private double scale;

    public NativeAdImage(Drawable drawable, Uri uri, double scale) {

        this.drawable = drawable;
        this.uri = uri;
        this.scale = scale;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Nullable
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }
}
