/*
 * run prepares the data and properties, starts the local web server and AppHost, then drives one
 * activity at a time through one-second clock steps, tapping the listed views and moving on to any
 * of the app's own activities that get started. show and printTexts record a screen just before
 * the loop leaves it and once more at the end, numbering the files by the screens counter.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.koin.core.context.GlobalContext;

import webapi.WebApiServer;

/**
 * Starts the app as a user would, under Robolectric (the host here): from its launcher intent, or
 * the screen that -Dapp.screen names. The stand-ins read the data folder that -Dapp.data names
 * (database.json, remoteconfig.json, images/). The clock runs for -Dapp.seconds; the views whose
 * id names -Dapp.click lists are tapped when they show. Each screen's visible texts are printed
 * and a PNG of it is saved in -Dapp.out. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private final File out = new File(System.getProperty("app.out", "target/app-run"));
    private int screens;

    @Test
    public void run() throws Exception {
        File data = new File(System.getProperty("app.data", "example-data"));
        out.mkdirs();
        // The database is copied into the output folder, so the run writes to the copy; without a
        // database.json in the data folder, whatever copy an earlier run left there is used.
        File database = new File(out, "database.json");
        if (new File(data, "database.json").isFile()) {
            Files.copy(new File(data, "database.json").toPath(), database.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("firebase.database", database.getPath());
        System.setProperty("firebase.storage", new File(out, "storage").getPath());
        if (new File(data, "remoteconfig.json").isFile()) {
            System.setProperty("firebase.remoteconfig", new File(data, "remoteconfig.json").getPath());
        }
        // Both base URLs come from the running server's URL, so they follow whatever port it was
        // given.
        WebApiServer server = WebApiServer.start(0, new File(data, "images"));
        System.setProperty("giphy.url", server.getUrl());
        System.setProperty("pixabay.url", server.getUrl() + "/");
        AppHost.start();

        String screen = System.getProperty("app.screen", "");
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(packageName, android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // app.screen may be the full class name or its tail after a dot; if several activities
            // match, the last one listed wins, and with no match the launcher intent stays.
            if (!screen.isEmpty() && (info.name.equals(screen) || info.name.endsWith("." + screen))) {
                intent = new Intent().setClassName(packageName, info.name);
            }
        }
        List<String> clicks = new ArrayList<>(Arrays.asList(System.getProperty("app.click", "").split(",")));
        // split keeps a lone or inner empty entry: "" gives one empty entry and "a,,b" gives a,
        // empty, b, so removing the first empty string leaves [] or [a, b].
        clicks.remove("");
        Activity activity = start(intent);
        for (int second = 0; second < Integer.getInteger("app.seconds", 20); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (!clicks.isEmpty()) {
                // Only the first pending id is tried each second, so taps happen in the listed
                // order and a view that never shows holds back the rest.
                View target = activity.findViewById(activity.getResources().getIdentifier(clicks.get(0), "id", packageName));
                if (target != null && target.isShown()) {
                    clicks.remove(0);
                    show(activity);
                    System.out.println("tap " + target.getResources().getResourceEntryName(target.getId()));
                    target.performClick();
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // An activity started through the application context is recorded on the
                // application's shadow, not the activity's, so both are checked.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // Only explicit intents into this package are started here; others, such as a share
            // chooser, are only printed, and the previous activity is left as it is.
            if (next != null && next.getComponent() != null && packageName.equals(next.getComponent().getPackageName())) {
                show(activity);
                activity = start(next);
            } else if (next != null) {
                System.out.println("started " + next);
            }
        }
        show(activity);
        server.stop();
        GlobalContext.INSTANCE.stop();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints the visible texts of the screen and saves a PNG of it. */
    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        String name = ++screens + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name);
        printTexts(root);
        // createBitmap refuses a zero width or height, so a view that was never laid out still
        // gives a 1x1 image.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (OutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("saved " + new File(out, name + ".png"));
    }

    private static void printTexts(View view) {
        // isShown is false for every view under a hidden parent, so a hidden branch is skipped
        // whole; Buttons and other TextView subclasses are printed too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
