package tallavex.free.emoji.smiley.sticker.love.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import android.content.Intent;

import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.junit.rules.TemporaryFolder;
import org.koin.core.context.GlobalContext;

import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord;
import tallavex.free.emoji.smiley.sticker.love.app.activity.SplashScreen;
import webapi.WebApiServer;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/**
 * The data a test run of the app reads: a database file, a remote-config file and a folder of
 * images served by the web-API replacement, each set through the system properties the stand-ins
 * and the app read. Koin is stopped after each test, since the next Application starts it again.
 */
public class AppTestRule extends ExternalResource {
    public final TemporaryFolder tmp = new TemporaryFolder();
    public File database;
    public File remoteConfig;
    /** The app reads the web-API base URLs once, so one server serves every test, from a folder each test fills. */
    public static final File images;
    public static final WebApiServer server;

    static {
        try {
            images = Files.createTempDirectory("images").toFile();
            server = WebApiServer.start(0, images);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("giphy.url", server.getUrl());
        System.setProperty("pixabay.url", server.getUrl() + "/");
    }

    @Override
    protected void before() throws Throwable {
        tmp.create();
        database = new File(tmp.getRoot(), "database.json");
        remoteConfig = new File(tmp.getRoot(), "remoteconfig.json");
        removeServedImages();
        System.setProperty("firebase.database", database.getPath());
        System.setProperty("firebase.storage", tmp.newFolder("storage").getPath());
        System.clearProperty("firebase.remoteconfig");
        // The loading dialog's holder is a process-wide singleton; each test starts a new app.
        java.lang.reflect.Field dialog = ProgressDialogHelper.class.getDeclaredField("dialog");
        dialog.setAccessible(true);
        dialog.set(ProgressDialogHelper.Companion.getInstance(), null);
        AppHost.start();
    }

    @Override
    protected void after() {
        GlobalContext.INSTANCE.stop();
        tmp.delete();
    }

    /** What the app's Koin module gives for the type. */
    public static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }

    public void write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public void useRemoteConfig(String json) throws IOException {
        write(remoteConfig, json);
        System.setProperty("firebase.remoteconfig", remoteConfig.getPath());
    }

    /** Empties the folder the web-API replacement serves. */
    public static void removeServedImages() {
        for (File old : images.listFiles()) {
            old.delete();
        }
    }

    /** Puts n small PNG images in the served folder and returns the server's URL. */
    public String serveImages(int n) throws IOException {
        for (int i = 0; i < n; i++) {
            Files.write(new File(images, String.format("img%02d.png", i)).toPath(), png(i));
        }
        return server.getUrl();
    }

    /** A valid 1x1 PNG whose colour depends on i. */
    public static byte[] png(int i) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | (i * 40 << 8));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Runs the main looper until the condition holds, for work that finishes on other threads. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the home screen sends, resolved from the manifest. */
    public static Intent launcherIntent() {
        android.app.Application application = RuntimeEnvironment.getApplication();
        return application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
    }

    /** Starts the launcher activity, runs it until it opens the main screen, and starts that. */
    public static LoveDashbord openMainScreen() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcherIntent()).setup().get();
        if (splash.findViewById(R.id.btnAccept).getVisibility() == android.view.View.VISIBLE) {
            splash.findViewById(R.id.btnAccept).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !LoveDashbord.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not open the main screen: " + next);
        }
        LoveDashbord main = Robolectric.buildActivity(LoveDashbord.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
