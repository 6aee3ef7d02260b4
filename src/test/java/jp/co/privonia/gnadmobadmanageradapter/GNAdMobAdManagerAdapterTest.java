/*
 * Checks the adapter end to end under Robolectric. Each test places an ad, an error or nothing in
 * AdServer under a unit id, and passes that id to the adapter in the server parameters. A
 * Mediation object then records every callback that reaches mediation, and the test compares the
 * whole list of event strings. The tests read mediation.ad right after each load call, so every
 * load must finish before it returns, as the AdServer-backed loads do. AdServer's map is static
 * and outlives each test, so a unit placed by one test stays placed until it is placed again.
 */
package jp.co.privonia.gnadmobadmanageradapter;

import static jp.co.privonia.gnadmobadmanageradapter.Mediation.serverParameters;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import jp.co.privonia.gnadmobadmanageradapter.banner.BannerAdLoader;
import jp.co.privonia.gnadmobadmanageradapter.interstitial.InterstitialAdLoader;
import jp.co.privonia.gnadmobadmanageradapter.rewarded.RewardedAdLoader;

@RunWith(RobolectricTestRunner.class)
public class GNAdMobAdManagerAdapterTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity and adapter.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Adapter adapter = Mediation.createAdapter();

    /**
     * Both the adapter version and the SDK version it reports are expected to be exactly 1.0.0,
     * checked part by part.
     */
    private static void assertVersion100(VersionInfo version) {
        assertEquals(1, version.getMajorVersion());
        assertEquals(0, version.getMinorVersion());
        assertEquals(0, version.getMicroVersion());
    }

    @Test
    public void version() {
        assertVersion100(adapter.getVersionInfo());
        assertVersion100(adapter.getSDKVersionInfo());
    }

    @Test
    public void initialize() {
        List<String> events = new ArrayList<>();
        // The empty list means no mediation configurations. The callback must fire once, and
        // before initialize returns, since the list is checked right after.
        adapter.initialize(activity, () -> events.add("succeeded"), new ArrayList<>());
        assertEquals(List.of("succeeded"), events);
    }

    /**
     * Runs at xhdpi, density 2, where AdSize turns 320 x 50 dp into 640 x 100 pixels. The view's
     * own AdSize must still read 320 x 50.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void banner() {
        AdServer.place("banner-unit", "Banner creative");
        Mediation<MediationBannerAd, MediationBannerAdCallback> mediation = new Mediation<>("banner");
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters("banner-unit"),
                new AdSize(320, 50)), mediation);

        // onSuccess stored the banner ad in mediation.ad. The cast requires its view to be an
        // AdManagerAdView, and a failed load would leave ad null here.
        AdManagerAdView view = (AdManagerAdView) mediation.ad.getView();
        assertEquals("banner-unit", view.getAdUnitId());
        assertEquals(320, view.getAdSize().getWidth());
        assertEquals(50, view.getAdSize().getHeight());
        activity.setContentView(view);
        // Attaching the view and draining the main looper lets any posted work run before the
        // click and before the events are compared.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        assertEquals(List.of("onSuccess", "reportAdImpression", "reportAdClicked", "onAdOpened", "onAdClosed"),
                mediation.events);
    }

    @Test
    public void interstitial() {
        // A fresh ad is placed because FullScreenAd keeps its shown flag on the served object. An
        // ad already shown in another test would fail the show with code 1.
        AdServer.place("interstitial-unit", new InterstitialAd());
        Mediation<MediationInterstitialAd, MediationInterstitialAdCallback> mediation = new Mediation<>("interstitial");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity,
                serverParameters("interstitial-unit")), mediation);

        // In FullScreenAd, showAd opens a dialog and then reports showed and impression, expected
        // here as onAdOpened and reportAdImpression. tapAndClose then adds the click and, after
        // the dismiss, onAdClosed.
        mediation.ad.showAd(activity);
        Mediation.tapAndClose();
        assertEquals(List.of("onSuccess", "onAdOpened", "reportAdImpression", "reportAdClicked", "onAdClosed"),
                mediation.events);
    }

    @Test
    public void rewarded() {
        // The reward of 10 coins is expected after the click and just before onAdClosed.
        // FullScreenAd runs its onViewed step in the dismiss listener, ahead of the dismissed
        // callback.
        AdServer.place("rewarded-unit", new RewardedAd(new RewardItem("coins", 10)));
        Mediation<MediationRewardedAd, MediationRewardedAdCallback> mediation = new Mediation<>("rewarded");
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("rewarded-unit")),
                mediation);

        mediation.ad.showAd(activity);
        Mediation.tapAndClose();
        assertEquals(List.of("onSuccess", "onAdOpened", "reportAdImpression", "reportAdClicked",
                "onUserEarnedReward 10 coins", "onAdClosed"), mediation.events);
    }

    @Test
    public void nativeAd() {
        NativeAd.Image icon = new NativeAd.Image(new ColorDrawable(), Uri.parse("https://ads.test/icon.png"));
        NativeAd.Image image = new NativeAd.Image(new ColorDrawable(), Uri.parse("https://ads.test/image.png"));
        // The constructor takes headline, body, call to action, price, star rating, store,
        // advertiser, media content, icon and images, in the order the mapper getters are compared
        // below.
        NativeAd served = new NativeAd("Headline", "Body", "Install", "$1.99", 4.5, "Play", "Advertiser",
                new MediaContent(1.5f, true), icon, List.of(image));
        AdServer.place("native-unit", served);
        Mediation<UnifiedNativeAdMapper, MediationNativeAdCallback> mediation = new Mediation<>("native");
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters("native-unit")), mediation);

        UnifiedNativeAdMapper mapper = mediation.ad;
        // List.equals compares element by element, so the star rating must come back as a Double
        // 4.5 and the aspect ratio as a Float 1.5f. A Float 4.5 or a Double 1.5 would not match.
        assertEquals(List.of("Headline", "Body", "Install", "$1.99", 4.5, "Play", "Advertiser", 1.5f, true),
                List.of(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(), mapper.getPrice(),
                        mapper.getStarRating(), mapper.getStore(), mapper.getAdvertiser(),
                        mapper.getMediaContentAspectRatio(), mapper.hasVideoContent()));
        // The drawables must be the very objects served, while the URIs only need to be equal. The
        // icon's scale is expected to be exactly 1.
        assertSame(icon.getDrawable(), mapper.getIcon().getDrawable());
        assertEquals(icon.getUri(), mapper.getIcon().getUri());
        assertEquals(1, mapper.getIcon().getScale(), 0);
        assertEquals(1, mapper.getImages().size());
        assertSame(image.getDrawable(), mapper.getImages().get(0).getDrawable());
        assertEquals(image.getUri(), mapper.getImages().get(0).getUri());

        // AdLoader.loadAd set the adapter's AdListener on the served ad, so this click and this
        // impression are expected to reach mediation through it. The click gives three events, and
        // the impression comes last because it is triggered last.
        served.performClick(new Bundle());
        served.recordImpression(new Bundle());
        assertEquals(List.of("onSuccess", "reportAdClicked", "onAdOpened", "onAdClosed", "reportAdImpression"),
                mediation.events);
    }

    @Test
    public void missingOrEmptyParameterFailsWithCode100AndNoRequest() {
        // Two kinds of bad input are mixed. Interstitial and native get an empty id from
        // serverParameters(""), and banner and rewarded get a bundle with no parameter key at all.
        Bundle empty = serverParameters("");
        Mediation<MediationBannerAd, MediationBannerAdCallback> banner = new Mediation<>("banner");
        Mediation<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Mediation<>("interstitial");
        Mediation<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Mediation<>("rewarded");
        Mediation<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Mediation<>("native");
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, new Bundle(), new AdSize(320, 50)), banner);
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity, empty), interstitial);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, new Bundle()), rewarded);
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, empty), nativeAd);

        // A request would add the ad server's no-fill failure after this one.
        for (Mediation<?, ?> mediation : List.of(banner, interstitial, rewarded, nativeAd)) {
            assertEquals(List.of("onFailure 100 Ad unit id is empty"), mediation.events);
        }
    }

    @Test
    public void unfilledOrOfflineLoadFailsAndLeavesNothingToShow() {
        // A network error comes with no response info.
        AdServer.place("offline", new LoadAdError(2, "Network error.", "com.google.android.gms.ads", null));
        // Nothing is placed for unfilled, so AdServer.failure builds code 3 with an empty
        // ResponseInfo. For offline it returns the error placed above, code 2 with null response
        // info.
        for (String unit : List.of("unfilled", "offline")) {
            Mediation<MediationBannerAd, MediationBannerAdCallback> banner = new Mediation<>("banner");
            // The loaders are built directly, without the adapter. This lets the test read the
            // banner view after the failed load and try each show on a loader that has nothing
            // loaded.
            BannerAdLoader bannerLoader = new BannerAdLoader(new MediationBannerAdConfiguration(activity,
                    serverParameters(unit), new AdSize(320, 50)), banner);
            bannerLoader.loadAd();
            assertNull(bannerLoader.getView());

            Mediation<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Mediation<>("interstitial");
            InterstitialAdLoader interstitialLoader = new InterstitialAdLoader(
                    new MediationInterstitialAdConfiguration(activity, serverParameters(unit)), interstitial);
            interstitialLoader.loadAd();
            // Showing after a failed load must neither open a dialog nor send any callback, as the
            // checks below require.
            interstitialLoader.showAd(activity);

            Mediation<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Mediation<>("rewarded");
            RewardedAdLoader rewardedLoader = new RewardedAdLoader(
                    new MediationRewardedAdConfiguration(activity, serverParameters(unit)), rewarded);
            rewardedLoader.loadRewardedAd();
            rewardedLoader.showAd(activity);

            Mediation<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Mediation<>("native");
            adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters(unit)), nativeAd);

            // Robolectric resets its dialog tracking between tests, so null means no show in this
            // test opened a dialog, on either pass of the loop.
            assertNull(ShadowDialog.getLatestDialog());
            String failed = unit.equals("unfilled") ? "onFailure 3 No fill." : "onFailure 2 Network error.";
            for (Mediation<?, ?> mediation : List.of(banner, interstitial, rewarded, nativeAd)) {
                assertEquals(List.of(failed), mediation.events);
            }
        }
    }

    @Test
    public void bannerEventsBeforeLoadAreDropped() {
        Mediation<MediationBannerAd, MediationBannerAdCallback> mediation = new Mediation<>("banner");
        // loadAd is never called, so mediation never sent onSuccess and handed out no ad callback.
        // The four listener calls below must be dropped, not reported.
        BannerAdLoader loader = new BannerAdLoader(new MediationBannerAdConfiguration(activity,
                serverParameters("banner-unit"), new AdSize(320, 50)), mediation);
        loader.onAdImpression();
        loader.onAdClicked();
        loader.onAdOpened();
        loader.onAdClosed();
        assertTrue(mediation.events.isEmpty());
    }

    @Test
    public void failedShowKeepsItsCode() {
        // Placing new ads replaces any that earlier tests may have shown, so the first show of
        // each succeeds and only the second fails.
        AdServer.place("interstitial-unit", new InterstitialAd());
        AdServer.place("rewarded-unit", new RewardedAd(new RewardItem("coins", 10)));
        Mediation<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Mediation<>("interstitial");
        Mediation<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Mediation<>("rewarded");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity,
                serverParameters("interstitial-unit")), interstitial);
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("rewarded-unit")),
                rewarded);

        interstitial.ad.showAd(activity);
        Mediation.tapAndClose();
        // A second show of the same ad makes FullScreenAd refuse with code 1. The adapter must
        // pass that AdError's code and message on unchanged.
        interstitial.ad.showAd(activity);
        rewarded.ad.showAd(activity);
        Mediation.tapAndClose();
        rewarded.ad.showAd(activity);
        String failed = "onAdFailedToShow 1 The ad has already been shown.";
        // Only the last event is checked, since the events of the first show come before it.
        assertEquals(failed, interstitial.events.get(interstitial.events.size() - 1));
        assertEquals(failed, rewarded.events.get(rewarded.events.size() - 1));
    }

    @Test
    public void nativeAdWithoutMediaIconOrImagesKeepsMapperDefaults() {
        // Only the headline is set; media content, icon and images are null. The mapper must keep
        // its defaults: aspect ratio 0, no video, null icon and null images.
        AdServer.place("bare-native-unit", new NativeAd("Headline", null, null, null, null, null, null,
                null, null, null));
        Mediation<UnifiedNativeAdMapper, MediationNativeAdCallback> mediation = new Mediation<>("native");
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters("bare-native-unit")),
                mediation);

        UnifiedNativeAdMapper mapper = mediation.ad;
        assertEquals("Headline", mapper.getHeadline());
        assertEquals(0, mapper.getMediaContentAspectRatio(), 0);
        assertEquals(false, mapper.hasVideoContent());
        assertNull(mapper.getIcon());
        assertNull(mapper.getImages());
    }
}
