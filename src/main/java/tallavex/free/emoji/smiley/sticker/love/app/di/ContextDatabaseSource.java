/*
 * Supplies a RatingPrefs built on the stored Context; each getDatabase call constructs a new
 * instance instead of reusing one.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import android.content.Context;

import tallavex.free.emoji.smiley.sticker.love.app.RatingPrefs;

public final class ContextDatabaseSource implements DatabaseSource {
    private final Context context;

    public ContextDatabaseSource(Context context) {
        this.context = context;
    }

    @Override
    public RatingPrefs getDatabase() {
        return new RatingPrefs(context);
    }
}
