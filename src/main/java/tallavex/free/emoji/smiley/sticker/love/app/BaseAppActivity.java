/*
 * An empty final dialog fragment type that adds nothing to AppCompatDialogFragment.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

public final class BaseAppActivity extends androidx.appcompat.app.AppCompatDialogFragment {
}
