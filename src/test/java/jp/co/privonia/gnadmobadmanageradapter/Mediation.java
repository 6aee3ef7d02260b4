/*
 * One object is both the load callback and the ad callback for the same load: onSuccess casts it
 * to C and returns it. Every event of one load therefore lands in one list, in arrival order.
 * Errors are recorded with code and message, which the tests compare word for word.
 */
package jp.co.privonia.gnadmobadmanageradapter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays mediation's part for one load: its load callback, and the ad callback that onSuccess
 * returns. Records each event that reaches it, and prints it too when print is set.
 */
@SuppressWarnings("unchecked")
public class Mediation<A, C> implements MediationAdLoadCallback<A, C>, MediationBannerAdCallback,
        MediationInterstitialAdCallback, MediationRewardedAdCallback, MediationNativeAdCallback {

    /**
     * Static, so once it is set it stays on for every Mediation created later in the same JVM, in
     * other test classes too.
     */
    static boolean print;

    final List<String> events = new ArrayList<>();
    private final String format;
    /**
     * Null until onSuccess. Tests read it without a check, so a failed load surfaces as a
     * NullPointerException.
     */
    A ad;

    Mediation(String format) {
        this.format = format;
    }

    /** Creates the adapter by its class name, as mediation does. */
    static Adapter createAdapter() {
        try {
            // The name must match the adapter class exactly, and the class needs an accessible
            // no-argument constructor. Any reflective failure is rethrown as an AssertionError, so
            // the test fails.
            return (Adapter) Class.forName("jp.co.privonia.gnadmobadmanageradapter.GNAdMobAdManagerAdapter")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static Bundle serverParameters(String adUnitId) {
        Bundle serverParameters = new Bundle();
        // The adapter is expected to read the ad unit id under the key parameter. An empty string
        // here is what gives the code 100 failure.
        serverParameters.putString("parameter", adUnitId);
        return serverParameters;
    }

    /** The viewer taps the full-screen ad on show, then closes it. */
    static void tapAndClose() {
        // Takes the most recent dialog, so it must follow a show that opened one; with none it
        // throws. The first child of the content frame is the view FullScreenAd set, and its click
        // reports onAdClicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Android delivers the dismiss listener through a message on the main looper. The idle is
        // needed for FullScreenAd's onViewed step and its dismissed callback to run before this
        // returns.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void record(String event) {
        events.add(event);
        if (print) {
            System.out.println(format + ": " + event);
        }
    }

    @Override
    public C onSuccess(A ad) {
        this.ad = ad;
        record("onSuccess");
        // The unchecked cast holds because this class implements every ad callback interface,
        // whichever C the caller chose. This cast is what the SuppressWarnings covers.
        return (C) this;
    }

    @Override
    public void onFailure(AdError adError) {
        record("onFailure " + adError.getCode() + " " + adError.getMessage());
    }

    @Override
    public void onAdOpened() {
        record("onAdOpened");
    }

    @Override
    public void onAdClosed() {
        record("onAdClosed");
    }

    @Override
    public void reportAdImpression() {
        record("reportAdImpression");
    }

    @Override
    public void reportAdClicked() {
        record("reportAdClicked");
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        record("onAdFailedToShow " + adError.getCode() + " " + adError.getMessage());
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        record("onUserEarnedReward " + rewardItem.getAmount() + " " + rewardItem.getType());
    }
}
