package tallavex.free.emoji.smiley.sticker.love.app.utility;

import com.google.firebase.remoteconfig.g_2;
import com.google.firebase.remoteconfig.m_2;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class RemoteConfigHelper {
    public static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

    private RemoteConfigHelper() {
    }

    /**
     * Configures the shared instance and registers a JSON default under the ad settings key.
     */
    public final g_2 setupRemoteConfig() {
        g_2 remoteConfig = g_2.e();
        m_2.b_2 settingsBuilder = new m_2.b_2();
        settingsBuilder.e(false);
        settingsBuilder.f(9000L);
        m_2 settings = settingsBuilder.d();
        remoteConfig.o(settings);
        // A remote value must use this same key to replace the default.
        String value = "wa_stickers_ad_settings_gif_wallpaper";
        // Default ad settings: every field of RemoteAdValues left at its default, serialized to JSON
        remoteConfig.p(MapsKt.mapOf(TuplesKt.to(value, new d.b.d.e_2().r(new RemoteAdValues()))));
        return remoteConfig;
    }
}
