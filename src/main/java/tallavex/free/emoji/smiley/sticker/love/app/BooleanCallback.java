/*
 * A single-method callback that hands one boolean result back to the caller.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

public interface BooleanCallback {
    void onResult(boolean flag);
}
