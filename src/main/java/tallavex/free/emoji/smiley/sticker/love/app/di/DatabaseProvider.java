/*
 * Wraps a DatabaseSource and forwards getDatabase to it, so callers get whatever RatingPrefs the
 * given source builds.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import tallavex.free.emoji.smiley.sticker.love.app.RatingPrefs;

public final class DatabaseProvider {

    private final DatabaseSource source;


    public DatabaseProvider(DatabaseSource source) {
        this.source = source;
    }


    public final RatingPrefs getDatabase() {
        return source.getDatabase();
    }
}
