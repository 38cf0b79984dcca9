/*
 * Reports both an AdMob interstitial closing and failing to load as a finished ad, so the splash
 * flow continues either way.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import com.google.android.gms.ads.AdListener

class AdMobInterstitialListener(val listener: SplashActivity.AdClosedListener?): AdListener() {
    override fun onAdClosed() {
        listener?.onAdFinished(true)
    }
    override fun onAdFailedToLoad(i: Int) {
        listener?.onAdFinished(true)
    }
}
