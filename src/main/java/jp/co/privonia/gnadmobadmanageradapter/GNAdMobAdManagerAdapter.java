/*
 * Registers a mediation adapter whose load entry points each build a new loader for banner,
 * interstitial, rewarded or native ads. Each loader gets the request's configuration and load
 * callback, fetches the ad, and reports the result back through that callback. Nothing is shared
 * between requests: every load call creates a fresh loader that holds only its own state.
 * Initialization does no work of its own and reports success at once, so loads can follow straight
 * away. Both version queries return the same fixed version, parsed from a literal.
 */
package jp.co.privonia.gnadmobadmanageradapter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import java.util.List;

import jp.co.privonia.gnadmobadmanageradapter.banner.BannerAdLoader;
import jp.co.privonia.gnadmobadmanageradapter.interstitial.InterstitialAdLoader;
import jp.co.privonia.gnadmobadmanageradapter.nativead.NativeAdLoader;
import jp.co.privonia.gnadmobadmanageradapter.rewarded.RewardedAdLoader;

public class GNAdMobAdManagerAdapter extends Adapter {

    /**
     * Parses the literal dotted version into its three numeric parts. For example, "1.0.0" splits
     * into "1", "0" and "0" and yields VersionInfo(1, 0, 0). The string must keep three numeric
     * segments, or the indexing or the parsing throws.
     */
    private VersionInfo getAdapterVersionInfo() {
        // The dot is escaped because split takes a regular expression, and a bare dot would match
        // every character and leave no segments.
        String[] splits = "1.0.0".split("\\.");
        int major = Integer.parseInt(splits[0]);
        int minor = Integer.parseInt(splits[1]);
        int patch = Integer.parseInt(splits[2]);
        return new VersionInfo(major, minor, patch);
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        Log.i("GN#: GNAdMobAdManagerAdapter", "getSDKVersionInfo");
        return getAdapterVersionInfo();
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        Log.i("GN#: GNAdMobAdManagerAdapter", "getVersionInfo");
        return getAdapterVersionInfo();
    }

    /**
     * The context and the list of mediation configurations are not read. Success is signalled
     * unconditionally, so no setup failure is ever reported from here.
     */
    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> list) {

        Log.i("GN#: GNAdMobAdManagerAdapter", "initialize");
        initializationCompleteCallback.onInitializationSucceeded();
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration mediationBannerAdConfiguration,
                             @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> mediationAdLoadCallback) {
        Log.i("GN#: GNAdMobAdManagerAdapter", "loadBannerAd");
        // A new loader for each request keeps each ad's view and callbacks apart. The loader
        // itself is the MediationBannerAd object that it later passes to onSuccess.
        BannerAdLoader bannerAdLoader = new BannerAdLoader(mediationBannerAdConfiguration, mediationAdLoadCallback);
        bannerAdLoader.loadAd();
    }

    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
                                   @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback) {
        Log.i("GN#: GNAdMobAdManagerAdapter", "loadInterstitialAd");
        // As with banners, the interstitial loader is both the request's load callback and the ad
        // object that is reported back on success.
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
        interstitialAdLoader.loadAd();
    }

    @Override
    public void loadRewardedAd(@NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
                               @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback) {
        Log.i("GN#: GNAdMobAdManagerAdapter", "loadRewardedAd");
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(mediationRewardedAdConfiguration, mediationAdLoadCallback);
        rewardedAdLoader.loadRewardedAd();
    }

    @Override
    public void loadNativeAd(@NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
                             @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback) {
        Log.i("GN#: GNAdMobAdManagerAdapter", "loadNativeAd");
        NativeAdLoader nativeAdLoader = new NativeAdLoader(mediationNativeAdConfiguration ,mediationAdLoadCallback);
        nativeAdLoader.loadNativeAd();
    }
}
