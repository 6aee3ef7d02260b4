/*
 * Runs one scripted session through every format in a single test with printing on, so the console
 * shows each event as mediation receives it, prefixed by its format. It asserts nothing and fails
 * only if a call throws, for example when a load leaves ad null. Ads are placed first, and then
 * each format is loaded and used; the full-screen ones are also tapped and closed. It ends with
 * two loads that are meant to fail: an empty parameter and a unit with nothing placed.
 */
package jp.co.privonia.gnadmobadmanageradapter;

import static jp.co.privonia.gnadmobadmanageradapter.Mediation.serverParameters;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.AdSize;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Plays mediation's part for every ad format, as the README says to run it: places ads in the stand-in
 * ad server, creates the adapter by class name, uses each ad as an app would, and prints all that
 * reaches mediation.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    /**
     * Formats a VersionInfo as major.minor.micro, for example 1.0.0 for the version the adapter
     * test expects.
     */
    private static String version(VersionInfo version) {
        return version.getMajorVersion() + "." + version.getMinorVersion() + "." + version.getMicroVersion();
    }

    @Test
    public void run() {
        // The flag is static, so printing stays on for any test that runs after this one in the
        // same JVM.
        Mediation.print = true;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdServer.place("/example/banner", "Example banner");
        AdServer.place("/example/interstitial", new InterstitialAd());
        AdServer.place("/example/rewarded", new RewardedAd(new RewardItem("coins", 10)));
        // 16 / 9f divides as floats because 9f is a float, giving about 1.7778 as the aspect
        // ratio. An integer 16 / 9 would give 1.
        NativeAd served = new NativeAd("Example headline", "Example body", "Install", "Free", 4.5, "Play",
                "Example advertiser", new MediaContent(16 / 9f, true),
                new NativeAd.Image(new ColorDrawable(), Uri.parse("https://example.test/icon.png")),
                List.of(new NativeAd.Image(new ColorDrawable(), Uri.parse("https://example.test/image.png"))));
        AdServer.place("/example/native", served);

        Adapter adapter = Mediation.createAdapter();
        System.out.println("version: " + version(adapter.getVersionInfo()) + ", SDK version: "
                + version(adapter.getSDKVersionInfo()));
        // Prints when the adapter reports that initialization succeeded. The empty list passes no
        // mediation configurations.
        adapter.initialize(activity, () -> System.out.println("initialize: onInitializationSucceeded"),
                new ArrayList<>());

        Mediation<MediationBannerAd, MediationBannerAdCallback> banner = new Mediation<>("banner");
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters("/example/banner"),
                new AdSize(320, 50)), banner);
        AdManagerAdView view = (AdManagerAdView) banner.ad.getView();
        // The description is recorded into the banner's own list, so it prints with the banner
        // prefix, between the load and the click events.
        banner.record("view of " + view.getAdUnitId() + ", " + view.getAdSize().getWidth() + "x"
                + view.getAdSize().getHeight() + " dp, showing \"" + view.getText() + "\"");
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is attached and the looper idled first, so the click's events print after
        // everything the attach posted.
        view.performClick();

        Mediation<MediationInterstitialAd, MediationInterstitialAdCallback> interstitial = new Mediation<>("interstitial");
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity,
                serverParameters("/example/interstitial")), interstitial);
        interstitial.ad.showAd(activity);
        Mediation.tapAndClose();
        // A second show of the same interstitial makes FullScreenAd refuse it. Mediation should
        // receive onAdFailedToShow with code 1.
        interstitial.ad.showAd(activity);

        Mediation<MediationRewardedAd, MediationRewardedAdCallback> rewarded = new Mediation<>("rewarded");
        adapter.loadRewardedAd(new MediationRewardedAdConfiguration(activity, serverParameters("/example/rewarded")),
                rewarded);
        // The rewarded ad is shown only once, so its output ends with the reward and onAdClosed.
        rewarded.ad.showAd(activity);
        Mediation.tapAndClose();

        Mediation<UnifiedNativeAdMapper, MediationNativeAdCallback> nativeAd = new Mediation<>("native");
        adapter.loadNativeAd(new MediationNativeAdConfiguration(activity, serverParameters("/example/native")),
                nativeAd);
        UnifiedNativeAdMapper mapper = nativeAd.ad;
        // Reads the icon and the first image without a check, which holds here because the served
        // ad has both.
        nativeAd.record("mapper: " + List.of(mapper.getHeadline(), mapper.getBody(), mapper.getCallToAction(),
                mapper.getPrice(), mapper.getStarRating(), mapper.getStore(), mapper.getAdvertiser(),
                mapper.getMediaContentAspectRatio(), mapper.hasVideoContent(), mapper.getIcon().getUri(),
                mapper.getImages().get(0).getUri()));
        // These reach the adapter through the AdListener that AdLoader.loadAd set on the served
        // ad. The click prints first, then the impression.
        served.performClick(new Bundle());
        served.recordImpression(new Bundle());

        // An empty id should print a code 100 failure under this label. The label only prefixes
        // the printed lines.
        adapter.loadBannerAd(new MediationBannerAdConfiguration(activity, serverParameters(""), new AdSize(320, 50)),
                new Mediation<>("banner with an empty parameter"));
        // Nothing is placed for this unit, so AdServer answers with code 3, No fill.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(activity,
                serverParameters("/example/unfilled")), new Mediation<>("interstitial of an unfilled unit"));
    }
}
