/*
 * Callback that is notified with a new integer position.
 */
package tallavex.free.emoji.smiley.sticker.love.app.s;

public interface PositionListener {
    public void onPositionChanged(int position);
}
