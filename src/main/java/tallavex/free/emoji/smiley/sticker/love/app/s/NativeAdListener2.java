/*
 * Callbacks that receive either a loaded native ad with a position, or a position alone.
 */
package tallavex.free.emoji.smiley.sticker.love.app.s;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public interface NativeAdListener2 {
    void onNativeAdEvent(UnifiedNativeAd adLoader, int position);

    void onPositionEvent(int position);
}
