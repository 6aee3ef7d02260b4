// Stand-in for the ad server behind the Google Mobile Ads SDK; the SDK has no such class.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Serves for an ad unit id what a caller placed for it beforehand: a banner's creative text, an
 * InterstitialAd, a RewardedAd or a nativead.NativeAd. A unit with nothing of the asked kind is no
 * fill, or fails with the LoadAdError placed for it, such as a network error with no response info.
 */
public final class AdServer {

    private static final Map<String, Object> PLACED = new HashMap<>();

    private AdServer() {
    }

    public static void place(String adUnitId, Object ad) {
        PLACED.put(adUnitId, ad);
    }

    /** Answers one request: the ad placed for the unit when it is of the asked type, else null. */
    public static <T> T serve(String adUnitId, Class<T> type) {
        Object ad = PLACED.get(adUnitId);
        return type.isInstance(ad) ? type.cast(ad) : null;
    }

    /** Answers one request of a full-screen format through its load callback. */
    public static <T> void load(String adUnitId, Class<T> type, AdLoadCallback<T> loadCallback) {
        T ad = serve(adUnitId, type);
        if (ad == null) {
            loadCallback.onAdFailedToLoad(failure(adUnitId));
        } else {
            loadCallback.onAdLoaded(ad);
        }
    }

    public static LoadAdError failure(String adUnitId) {
        LoadAdError placed = serve(adUnitId, LoadAdError.class);
        return placed != null ? placed
                : new LoadAdError(3, "No fill.", "com.google.android.gms.ads", new ResponseInfo(new ArrayList<>(), null));
    }
}
