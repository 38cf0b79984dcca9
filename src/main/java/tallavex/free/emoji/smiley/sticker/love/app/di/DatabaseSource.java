/*
 * Declares a single factory method that returns a RatingPrefs instance.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import tallavex.free.emoji.smiley.sticker.love.app.RatingPrefs;

public interface DatabaseSource {
    RatingPrefs getDatabase();
}
