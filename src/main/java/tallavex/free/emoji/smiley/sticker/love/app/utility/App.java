/*
 * Initializes process-wide services once, when the application object is created: the ad SDKs, the
 * download library's network timeouts, the Koin dependency container and vector drawable support.
 * onCreate runs these in a fixed sequence. The inner OnConfigure class is the Kotlin function
 * object that startKoin calls to fill in the container.
 */
package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;

import tallavex.free.emoji.smiley.sticker.love.app.di.KoinModuleHolder;

public final class App extends Application {
    private final void configureNetwork() {
        PRDownloaderConfig.Builder builder = PRDownloaderConfig.newBuilder();
        // Both timeouts are in milliseconds, so reads and connects each give up after 30 seconds.
        builder.setReadTimeout(30000);
        builder.setConnectTimeout(30000);
        PRDownloaderConfig config = builder.build();
        PRDownloader.initialize(getApplicationContext(), config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R.string.admob_app_id));
        AudienceNetworkAds.initialize(this);
        configureNetwork();
        // Anything resolved from the Koin container works only after this call has returned, so
        // that lookup must come later than this step of onCreate.
        GlobalContextExtKt.startKoin(GlobalContext.INSTANCE, new OnConfigure());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Koin setup: binds the application context and loads the app module
    final class OnConfigure extends Lambda implements Function1 {
        OnConfigure() {
            super(1);
        }

        public final void configure(KoinApplication receiver) {
            KoinExtKt.androidContext(receiver, App.this);
            receiver.modules(CollectionsKt.listOf(KoinModuleHolder.INSTANCE.getKoinModule()));
        }

        @Override
        public Object invoke(Object obj) {
            KoinApplication configure = (KoinApplication) obj;
            configure(configure);
            return Unit.INSTANCE;
        }
    }
}
