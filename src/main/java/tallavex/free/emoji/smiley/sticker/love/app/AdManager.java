/*
 * Shows banner, interstitial and native ads from the Facebook and AdMob SDKs through one shared
 * instance obtained with getInstance. Banner and interstitial loads pick a network by a priority
 * flag and, when mediation is on, switch once to the other network if loading fails.
 * showInterstitial only loads an interstitial; requestInterstitial later counts a user action in a
 * counter persisted in SharedPreferences and, once the target is reached, shows whichever
 * interstitial has loaded. Displaying an ad resets the counter, and closing it reports true
 * through AdResultListener.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import core.data.local.prefs.TinyDb;

import timber.log.Timber;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

public class AdManager {
    /**
     * Actions needed before an interstitial when no target is stored, and the target restored
     * after each displayed ad.
     */
    private static final int DEFAULT_TARGET = 4;
    private static AdManager instance;
    /**
     * Static and mirrored to the "ACTION" preference; the constructor reloads it, so the count
     * carries over between launches.
     */
    private static int actionCount = 0;
    /**
     * Kept in step with the "TARGET" preference, but requestInterstitial compares against the
     * stored preference, not this field.
     */
    private static int targetCount;
    /**
     * requestInterstitial counts actions when either this flag or adsEnabled is true; both start
     * true.
     */
    Boolean adsAllowed;
    Boolean adsEnabled;
    /**
     * Listener from the latest requestInterstitial call; the close and dismiss handlers report
     * true to it.
     */
    AdResultListener callback;
    /**
     * Replaced on every getInstance call, and used by showInterstitial for resources and ad
     * creation.
     */
    private Activity activity;
    /**
     * Most recent Facebook interstitial; each loadFacebookInterstitial call replaces it, and
     * requestInterstitial shows it once it has loaded.
     */
    private InterstitialAd interstitialAd;
    private com.google.android.gms.ads.InterstitialAd admobInterstitial;
    private AdPreferences prefs;

    public interface AdResultListener {
        void onResult(boolean adShown);
    }

    /**
     * Persists the action count and target in the "Ad_pref" preferences file; apply() writes
     * asynchronously.
     */
    private static class AdPreferences {
        SharedPreferences prefs;

        AdPreferences(Context context) {
            this.prefs = context.getSharedPreferences("Ad_pref", 0);
        }

        void setAction(int i) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("ACTION", i);
            edit.apply();
        }

        void setTarget(int i) {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putInt("TARGET", i);
            edit.apply();
        }

        int getAction() {
            // With nothing stored, this returns the in-memory count, which is 0 before the
            // constructor has loaded anything.
            return this.prefs.getInt("ACTION", AdManager.actionCount);
        }

        int getTarget() {
            return this.prefs.getInt("TARGET", AdManager.DEFAULT_TARGET);
        }
    }

    private AdManager(Activity context) {
        new SparseArray<>(5);
        this.adsEnabled = adsAllowed = Boolean.valueOf(true);
        this.callback = null;
        // Attached to the AdMob interstitial only when requestInterstitial shows it: opening
        // resets the counter and closing reports true to the current callback.
        this.admobListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdManager.this.resetCounter();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdResultListener listener = AdManager.this.callback;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdResultListener listener = AdManager.this.callback;
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        };
        // Facebook counterpart of admobListener, set right after show(): display resets the
        // counter and dismissal reports true.
        this.fbInterstitialListener = new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AdManager.this.resetCounter();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdResultListener listener = AdManager.this.callback;
                if (listener != null) {
                    listener.onResult(true);
                }
            }
        };
        this.activity = context;
        Resources resources = context.getResources();
        resources.getString(R.string.banner_ad_unit_id);
        resources.getString(R.string.main_interstitial_ad_unit_id);
        // Runs once, when the singleton is first built.
        MobileAds.initialize(this.activity);
        this.prefs = new AdPreferences(context);
        // Restores the target and count saved earlier, so progress toward the next interstitial is
        // kept.
        targetCount = this.prefs.getTarget();
        actionCount = this.prefs.getAction();
        new TinyDb(context);
        this.adsEnabled = Boolean.valueOf(true);
    }

    /**
     * Later calls return the same instance, which then works with the Activity passed in last.
     */
    public static AdManager getInstance(Activity mainActivity) {
        if (instance == null) {
            instance = new AdManager(mainActivity);
        }
        instance.activity = mainActivity;
        return instance;
    }

    /**
     * Replaces the stored Facebook interstitial with a new one and starts loading it. On a load
     * error with fallback set, an AdMob interstitial is loaded instead with fallback false, so at
     * most one switch happens. The listener set here reacts only to errors; requestInterstitial
     * swaps in fbInterstitialListener when it shows the ad.
     */
    private void loadFacebookInterstitial(final String GoogleIntId, final String fbIntId, final Context mainActivity, final boolean fallback) {
        this.interstitialAd = new InterstitialAd(mainActivity, fbIntId);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (fallback) {
                    AdManager.this.loadAdmobInterstitial(GoogleIntId, fbIntId, mainActivity, false);
                }
            }
        };
        this.interstitialAd.setAdListener(listener);
        if (!this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.loadAd();
        }
    }

    /**
     * Converts the screen width from pixels to dp for AdMob's anchored adaptive banner; for
     * example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private com.google.android.gms.ads.AdSize computeAdSize(Activity context) {
        Display defaultDisplay = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (((float) displayMetrics.widthPixels) / displayMetrics.density));
    }

    /**
     * Adds a new AdMob banner view to the container and loads it at the adaptive width. Exceptions
     * raised during setup are caught and ignored, so the container can be left with no banner.
     */
    private void loadAdmobBanner(final FrameLayout AdView, final String adId) {
        try {
            final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(this.activity);
            adView.setAdUnitId(adId);
            AdView.addView(adView);
            AdRequest build = new AdRequest.Builder().build();
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            });
            // The size is set before loadAd, because the AdMob view needs a size before its first
            // load.
            adView.setAdSize(computeAdSize(this.activity));
            adView.loadAd(build);
        } catch (Exception e) {
        }
    }

    /**
     * Adds a 50 dp tall Facebook banner to the container and loads it. On an error with fallback
     * true, an AdMob banner using the Google id is added to the same container.
     */
    private void loadFacebookBanner(final FrameLayout AdView, final String GoogleAdId, final String fbAdId, final Context mainActivity, final Boolean fallback) {
        this.fbBannerView = new AdView(mainActivity, fbAdId, AdSize.BANNER_HEIGHT_50);
        AdView.addView(this.fbBannerView);
        this.fbBannerView.loadAd();
        AdListener listener = new AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Timber.tag("MY_DOCS_ACT_FB_AD").d("fb banner ad loaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob banner when requested
                if (fallback) {
                    AdManager.this.loadAdmobBanner(AdView, GoogleAdId);
                }
                Timber.tag("MY_DOCS_ACT_FB_AD").d("error in fb banner ad loading %s", adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
                Timber.tag("MY_DOCS_ACT_FB_AD").d("user clicked on fb banner ad");
            }
        };
        this.fbBannerView.setAdListener(listener);
    }
    /**
     * Holds only the most recent Facebook banner; each loadFacebookBanner call replaces it.
     */
    private AdView fbBannerView;

    com.google.android.gms.ads.AdListener admobListener;

    /**
     * Creates a fresh AdMob interstitial for the Google id and loads it. A failed load with
     * fallback set tries Facebook once, with fallback off. The logging listener set here is
     * replaced by admobListener when requestInterstitial shows the ad.
     */
    private void loadAdmobInterstitial(final String GoogleIntId, final String fbIntId, final Context mainActivity, final boolean fallback) {
        this.admobInterstitial = new com.google.android.gms.ads.InterstitialAd(mainActivity);
        admobInterstitial.setAdUnitId(GoogleIntId);
        this.admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("ads_status", "Admob loaded ");
                Timber.tag("EXTRACTTEXT_ACT_AD").d("admob interstitial Ad Loaded");
            }

            @Override
            public void onAdClosed() {
                Log.d("ads_status", "Admob closed ");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.d("ads_status", "Admob Failed ");
                if (fallback) {
                    AdManager.this.loadFacebookInterstitial(GoogleIntId, fbIntId, mainActivity, false);
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                Log.d("ads_status", "Admob Opened ");
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.d("ads_status", "Admob clicked ");
            }
        });
        requestAdmobInterstitial();
    }

    InterstitialAdListener fbInterstitialListener;

    /**
     * Loads only when an interstitial exists and is not already loaded, so an ad that is ready is
     * not requested again.
     */
    private void requestAdmobInterstitial() {
        AdRequest build = new AdRequest.Builder().build();
        com.google.android.gms.ads.InterstitialAd interstitial = this.admobInterstitial;
        if (interstitial != null && !interstitial.isLoaded()) {
            this.admobInterstitial.loadAd(build);
        }
    }

    /**
     * Called when an interstitial is displayed, so the next one needs DEFAULT_TARGET more actions;
     * both values are persisted, so the reset also holds after a restart.
     */
    private void resetCounter() {
        actionCount = 0;
        targetCount = DEFAULT_TARGET;
        this.prefs.setTarget(targetCount);
        this.prefs.setAction(actionCount);
    }

    /**
     * Empty ids are replaced by ids from string resources; for example, an empty fbBanner becomes
     * R.string.fb_banner_ad. FBPriority true loads Facebook first and passes mediation as its
     * fallback flag; otherwise only AdMob is tried, with no fallback.
     */
    public void showBanner(FrameLayout adContainer, String GooleBanner, String fbBanner, Context mainActivity, Boolean FBPriority, Boolean mediation) {
        String fbAdMobActive;
        String AdId;
        Resources resources;
        if (fbBanner.isEmpty()) {
            resources = mainActivity.getResources();
            fbAdMobActive = resources.getString(R.string.fb_banner_ad);
        } else {
            fbAdMobActive = fbBanner;
        }
        if (GooleBanner.isEmpty()) {
            resources = mainActivity.getResources();
            AdId = resources.getString(R.string.banner_ad_unit_id);
        } else {
            AdId = GooleBanner;
        }
        Log.d("ads_status", "Banner Priority for Facebook status " + FBPriority);
        if (FBPriority) {
            loadFacebookBanner(adContainer, AdId, fbAdMobActive, mainActivity, mediation);
        } else {
            loadAdmobBanner(adContainer, AdId);
        }
    }

    /**
     * Loads but does not show an interstitial, using the Activity from the latest getInstance
     * call; empty ids default to the interstitial string resources.
     */
    public void showInterstitial(String GoogleInt, String fbInt, Boolean FBPriority, Boolean mediation) {
        String fbAdMobActive = fbInt.isEmpty() ? this.activity.getResources().getString(R.string.fb_interstitial_ad) : fbInt;
        if (GoogleInt.isEmpty()) {
            GoogleInt = this.activity.getResources().getString(R.string.main_interstitial_ad_unit_id);
        }
        Log.d("ads_status", "Priority for Facebook status " + FBPriority);
        if (FBPriority) {
            loadFacebookInterstitial(GoogleInt, fbAdMobActive, this.activity, mediation);
        } else {
            loadAdmobInterstitial(GoogleInt, fbAdMobActive, this.activity, mediation);
        }
    }

    /**
     * Builds an AdMob native ad loader for the ad unit id held in string resource AdmobId and
     * starts one load. Loaded ads go to nativeAdLoadListener and lifecycle events to adListener;
     * VideoAdsCount is passed as the AdChoices placement.
     */
    public void loadNativeAdWithListener(Activity mContext, int AdmobId, int VideoAdsCount, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadListener, com.google.android.gms.ads.AdListener adListener) {
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(AdmobId));
        builder.forUnifiedNativeAd(nativeAdLoadListener);
        builder.withAdListener(adListener);
        NativeAdOptions.Builder newNativeOptionBuilder = new NativeAdOptions.Builder();
        newNativeOptionBuilder.setMediaAspectRatio(2);
        newNativeOptionBuilder.setAdChoicesPlacement(VideoAdsCount);
        builder.withNativeAdOptions(newNativeOptionBuilder.build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same as loadNativeAdWithListener but without an AdListener, so only loaded ads are reported.
     */
    public void loadNativeAd(Context context, int AdmobId, int VideoAdsCount, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdLoadListener) {
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(AdmobId));
        builder.forUnifiedNativeAd(nativeAdLoadListener);
        NativeAdOptions.Builder newNativeOptionBuilder = new NativeAdOptions.Builder();
        newNativeOptionBuilder.setMediaAspectRatio(2);
        newNativeOptionBuilder.setAdChoicesPlacement(VideoAdsCount);
        builder.withNativeAdOptions(newNativeOptionBuilder.build());
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    // Counts an action and shows a loaded interstitial once the target count is reached.
    public void requestInterstitial(AdResultListener listener) {
        // Stored so the shared close and dismiss handlers can report true to this caller once a
        // shown ad goes away.
        this.callback = listener;
        if (this.adsAllowed.booleanValue() || this.adsEnabled.booleanValue()) {
            actionCount++;
            this.prefs.setAction(actionCount);
            // Example: with the default target 4 and a stored count of 3, this call makes the
            // count 4 and shows an ad if one is loaded. If none is loaded, the count stays at or
            // above 4, so each later call tries again until an ad is displayed and resets it.
            if (this.prefs.getAction() >= this.prefs.getTarget()) {
                // Facebook is checked before AdMob, and its listener is swapped in so that display
                // resets the counter and dismissal reports true.
                if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
                    this.interstitialAd.show();
                    this.interstitialAd.setAdListener(this.fbInterstitialListener);
                    return;
                } else if (this.admobInterstitial == null || !this.admobInterstitial.isLoaded()) {
                    if (listener == null) {
                        return;
                    }
                } else {
                    this.admobInterstitial.setAdListener(this.admobListener);
                    this.admobInterstitial.show();
                    return;
                }
            } else if (listener == null) {
                return;
            }
            // Reached when below the target or when no ad was ready; false is reported at once,
            // while true comes only later from a close or dismiss.
            listener.onResult(false);
        } else if (listener != null) {
            listener.onResult(false);
        }
    }
}
