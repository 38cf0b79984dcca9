/*
 * Builds a Google Mobile Ads AdLoader for unified native ads and starts loading at once: the ad
 * unit comes from a string resource, loaded ads go to the given listener, and failures go to the
 * given AdListener or, when none is given, to one that only writes a debug log.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import timber.log.Timber;

public final class NativeAdLoaderKt
{
	public static final AdLoader loadNativeAds(Context context, int adUnitId, int adsCount, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener, int adChoicesPlacement, AdListener failureListener)
	{
		// adUnitId is a string resource id, resolved here to the unit id text.
		AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(adUnitId));
		NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
		optionsBuilder.setAdChoicesPlacement(adChoicesPlacement);
		optionsBuilder.setMediaAspectRatio(2);
		builder.withNativeAdOptions(optionsBuilder.build());
		builder.forUnifiedNativeAd(loadedListener);
		AdListener defaultFailureListener;
		if (failureListener == null) {
			defaultFailureListener = new AdListener() {
				@Override
				public void onAdFailedToLoad(int errorCode) {
					Timber.d("The previous native ad failed to load. Attempting to load another.");
				}
			};
		}
		else {
			defaultFailureListener = failureListener;
		}
		builder.withAdListener(defaultFailureListener);
		AdLoader adLoader = builder.build();
		new AdRequest.Builder();
		if(adLoader!=null){
			// adsCount is how many native ads this single request asks for; the loader is returned
			// so the caller keeps a reference to it.
			adLoader.loadAds(new AdRequest.Builder().build(), adsCount);
		}
		return adLoader;
	}

}
