package tallavex.free.emoji.smiley.sticker.love.app.s;

import com.google.android.gms.ads.formats.j_2;

/**
 * Listener with two callbacks, both tied to a list position.
 */
public interface NativeAdListener2 {
    void onNativeAdEvent(j_2 adLoader, int position);

    void onPositionEvent(int position);
}
