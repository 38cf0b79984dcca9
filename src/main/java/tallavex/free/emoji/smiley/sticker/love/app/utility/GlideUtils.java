/*
 * Thin static entry point that returns Glide's request manager for the given context.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class GlideUtils {
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
