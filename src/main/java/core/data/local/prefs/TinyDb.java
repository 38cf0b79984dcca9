package core.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small preferences store: flags and numbers kept in the default shared preferences.
 */
public class TinyDb {
    private final SharedPreferences preferences;

    public TinyDb(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** False when nothing is stored under the key. */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** 0 when nothing is stored under the key. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
