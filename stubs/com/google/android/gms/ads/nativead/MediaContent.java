// Stand-in for the Google Mobile Ads SDK: only what the adapter calls.
package com.google.android.gms.ads.nativead;

public class MediaContent {

    private final float aspectRatio;
    private final boolean videoContent;

    public MediaContent(float aspectRatio, boolean videoContent) {
        this.aspectRatio = aspectRatio;
        this.videoContent = videoContent;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public boolean hasVideoContent() {
        return videoContent;
    }
}
