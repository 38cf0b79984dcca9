/*
 * Remembers across launches whether the rating flag is set, storing one boolean in a
 * SharedPreferences file named after the app_name string.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.wang.avi.R;

public class RatingPrefs {
    private SharedPreferences prefs;
    String ratingAppliedKey = "IS_RATING_APPLIED";

    public RatingPrefs(Context context) {
        this.prefs = context.getSharedPreferences(context.getString(R.string.app_name), 0);
    }

    public boolean isRatingApplied() {
        // False until setRatingApplied has stored a value.
        return this.prefs.getBoolean(this.ratingAppliedKey, false);
    }

    public void setRatingApplied(boolean shown) {
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(this.ratingAppliedKey, shown);
        // apply() writes to disk in the background, while reads right after it already see the new
        // value.
        edit.apply();
    }
}
