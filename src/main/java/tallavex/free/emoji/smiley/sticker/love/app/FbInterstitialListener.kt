/*
 * Adapts the Audience Network interstitial listener to the splash callback. An error and a
 * dismissal both report the ad as finished, while display, click, impression and load events do
 * nothing.
 */
package tallavex.free.emoji.smiley.sticker.love.app

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FbInterstitialListener(val listener: SplashActivity.AdClosedListener?): InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(p0: Ad?) {
    }

    override fun onAdLoaded(p0: Ad?) {
    }

    override fun onError(ad: Ad?, p1: AdError?) {
        listener?.onAdFinished(true)
    }

    override fun onInterstitialDismissed(ad: Ad?) {
        listener?.onAdFinished(true)
    }
}
