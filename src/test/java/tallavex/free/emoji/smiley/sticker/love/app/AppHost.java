package tallavex.free.emoji.smiley.sticker.love.app;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The part of a device that Robolectric leaves to the test: shared by the tests and AppRunner. */
public final class AppHost {
    private AppHost() {
    }

    /** Call before the app's code runs, once per test. */
    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        // Robolectric runs on a JVM: this lets Retrofit deliver its callbacks on the main thread,
        // as it does on Android.
        System.setProperty("java.vm.name", "Dalvik");
        // FileProvider keeps its roots for the process; each test has new app folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // a device creates the manifest's content providers when the app's process starts
        Application application = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
