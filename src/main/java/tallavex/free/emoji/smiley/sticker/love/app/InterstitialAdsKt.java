/*
 * Creates Google Mobile Ads interstitials that begin loading at once and report their outcome
 * through a BooleanCallback. It also shows one only after it has finished loading. The callback
 * gets true when a shown ad is closed and false when loading fails, so a caller can go on with its
 * flow on either result.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import timber.log.Timber;

public final class InterstitialAdsKt {
    /**
     * id is a string resource ID holding the ad unit ID. callback may be null; load and close
     * events are then only logged.
     */
    public static final InterstitialAd newAdMobInterstitialAd(Context context, final BooleanCallback callback, int id) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Timber.tag("SPLASH_ACTIVITY_AD").d("interstitial Ad Closed");
                BooleanCallback booleanCallback = callback;
                if (booleanCallback != null)
                    booleanCallback.onResult(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Timber.tag("SPLASH_ACTIVITY_AD").d("onAdFailedToLoad error code:" + errorCode);
                Log.d("splash_haome", "Interstitial loading failed");
                BooleanCallback booleanCallback = callback;
                if (booleanCallback != null)
                    booleanCallback.onResult(false);
            }
        });

        return interstitialAd;
    }

    /**
     * Returns false and shows nothing while the ad is still loading or after it failed. onAdClosed
     * will then never fire, so the caller has to carry on by itself.
     */
    public static final boolean showInterstitial(InterstitialAd interstitialAd) {
        boolean isLoaded = interstitialAd.isLoaded();
        if (isLoaded) {
            interstitialAd.show();
            Timber.tag("SPLASH_ACTIVITY_AD").d("interstitial Ad showed");
            return true;
        }
        return false;
    }
}
