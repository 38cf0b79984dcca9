package tallavex.free.emoji.smiley.sticker.love.app.viewmodel2;

import core.data.local.prefs.TinyDb;

/**
 * The data version of each pack the user added, keyed by pack id in the app's preferences.
 */
public final class PackDataDao {
    private static final String KEY_PREFIX = "data_version_";
    private final TinyDb tinyDb;

    PackDataDao(TinyDb tinyDb) {
        this.tinyDb = tinyDb;
    }

    public int getDataVersion(String packId) {
        return tinyDb.getInt(KEY_PREFIX + packId);
    }

    public void saveDataVersion(String packId, int dataVersion) {
        tinyDb.putInt(KEY_PREFIX + packId, dataVersion);
    }
}
