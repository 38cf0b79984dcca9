/*
 * Runnable that binds one native ad to its holder's ad view when run, as posted by
 * AdmobNativeAdViewHolder.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewholders

import com.google.android.gms.ads.formats.UnifiedNativeAd

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class AdPostRunnable(private val adHolder: AdmobNativeAdViewHolder, private val nativeAd: UnifiedNativeAd) : Runnable {
    override fun run() {
        // The binding happens in the inner Main-dispatcher coroutine, since it updates views.
        GlobalScope.async(Dispatchers.Default) {
            GlobalScope.async(Dispatchers.Main) {
                AdmobNativeAdViewHolder.bindNativeAdOn(adHolder, nativeAd, adHolder.adView)
            }
        }
    }
}
