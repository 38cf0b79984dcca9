package tallavex.free.emoji.smiley.sticker.love.app.utility;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tallavex.free.emoji.smiley.sticker.love.app.di.KoinModuleHolder;

public final class App extends Application {
    /**
     * Builds a config with both timeout values set to 30000 and installs it with the application
     * context rather than an activity.
     */
    private final void configureNetwork() {
        d.a.h_2.b_2 builder = d.a.h_2.f();
        builder.c(30000);
        builder.b(30000);
        d.a.h_2 config = builder.a();
        d.a.g_2.c(getApplicationContext(), config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The ad SDK app id is read from a string resource, so it changes there and not in code.
        MobileAds.initialize(this, getString(whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R.string.admob_app_id));
        AudienceNetworkAds.initialize(this);
        configureNetwork();
        k.b.c.d.a.b(null, new OnConfigure(), 1, null);
        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    // Koin setup: binds the application context and loads the app module
    final class OnConfigure extends Lambda implements Function1 {
        OnConfigure() {
            super(1);
        }

        public final void configure(k.b.c.b_2 receiver) {
            k.b.a.a.b.a.a(receiver, App.this);
            receiver.f(CollectionsKt.listOf(KoinModuleHolder.getKoinModule()));
        }

        /**
         * Entry point for the one-argument function type: casts the argument to the receiver type
         * and always returns Unit.
         */
        @Override
        public Object invoke(Object obj) {
            k.b.c.b_2 configure = (k.b.c.b_2) obj;
            configure(configure);
            return Unit.INSTANCE;
        }
    }
}
