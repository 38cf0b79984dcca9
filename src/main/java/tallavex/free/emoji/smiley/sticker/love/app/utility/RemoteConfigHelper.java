/*
 * Singleton that configures the shared remote config instance and registers a default for the
 * ad-settings key, so reads of that key return a JSON object when no fetched value exists.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RemoteConfigHelper {
    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

    private RemoteConfigHelper() {
    }

    public final FirebaseRemoteConfig setupRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setDeveloperModeEnabled(false);
        // 9000 seconds is two and a half hours between allowed fetches.
        settingsBuilder.setMinimumFetchIntervalInSeconds(9000L);
        FirebaseRemoteConfigSettings settings = settingsBuilder.build();
        // This call and setDefaultsAsync return tasks that are not awaited, so the instance is
        // returned before either write is known to be applied.
        remoteConfig.setConfigSettingsAsync(settings);
        String value = "wa_stickers_ad_settings_gif_wallpaper";
        // Default ad settings: every field of RemoteAdValues left at its default, serialized to JSON
        remoteConfig.setDefaultsAsync(MapsKt.mapOf(TuplesKt.to(value, new Gson().toJson(new RemoteAdValues()))));
        return remoteConfig;
    }
}
