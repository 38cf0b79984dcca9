/*
 * Robolectric tests for two splash activities, SplashActivity and SplashScreenActivity. Each test
 * builds the activity directly, moves the main looper's virtual clock forward and reads which
 * activity was started. Each screen is tried on a first run, where a tap stores a flag in TinyDb,
 * and on a later run, where the screen opens LoveDashbord without a tap. The helper openedAfter
 * handles the waiting and reading the result for most checks.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import core.data.local.prefs.TinyDb;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The two other splash screens, started by name. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreensTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Idling for the wait runs every callback posted up to that virtual time. The method returns
     * null when neither the activity nor the application recorded a start, and the back-press
     * check relies on that.
     */
    private static Intent openedAfter(Activity splash, Duration wait) {
        shadowOf(Looper.getMainLooper()).idleFor(wait);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A start may be recorded on the application instead of the activity, so both are polled.
        // Each poll removes the intent it returns, so a second call does not see it again.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashActivityShowsThePolicyAndLetsGoStoresItsFlagAndOpensTheMainScreen() {
        // the loader animation would otherwise run the splash's whole countdown before the tap
        ShadowChoreographer.setPaused(true);
        // setup() takes the activity through create, start and resume, so its views and any timers
        // it posts exist before the first assertion.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(((TextView) splash.findViewById(R.id.policyText)).getText().toString().contains("Privacy Policy"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.card_view).getVisibility());
        // the user reads past the countdown, so only the ad's close can open the main screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // The flag is read straight after the click with no idling in between, so the click must
        // write it to TinyDb synchronously.
        splash.findViewById(R.id.card_view).performClick();
        assertTrue(new TinyDb(splash).getBoolean(splash.getLetsGoKey()));
        // The main screen is not expected at the moment of the click, so ten virtual seconds pass
        // before the started intent is read.
        Intent next = openedAfter(splash, Duration.ofSeconds(10));
        assertEquals(LoveDashbord.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashActivityMovesOnByItselfOnALaterRun() {
        // A first run with a tap stores the flag, and its started intent is drained so it cannot
        // be taken for the later splash's start.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        first.findViewById(R.id.card_view).performClick();
        openedAfter(first, Duration.ofSeconds(10));

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With the flag already stored, the loader shows in place of a prompt and the screen moves
        // on by itself.
        assertEquals(View.VISIBLE, later.findViewById(R.id.tvLoader).getVisibility());
        assertEquals(LoveDashbord.class.getName(), openedAfter(later, Duration.ofSeconds(10)).getComponent().getClassName());

        // the user presses back during the countdown
        ShadowChoreographer.setPaused(true);
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The back press comes before any idling, so the countdown has not finished yet. After
        // eleven virtual seconds no start is recorded.
        left.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(openedAfter(left, Duration.ofSeconds(1)));
    }

    @Test
    public void splashScreenActivityShowsTheStartCardAndLetsGoStoresItsFlagAndOpensTheMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Four seconds pass without a tap. The button is visible and nothing has started, so on a
        // first run this screen waits for the user.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnLetsStart).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.btnLetsStart).performClick();
        // The key is the literal "onGoClicked", the same key the later-run test stores by hand.
        assertTrue(new TinyDb(splash).getBoolean("onGoClicked"));
        assertEquals(LoveDashbord.class.getName(), openedAfter(splash, Duration.ofSeconds(1)).getComponent().getClassName());
    }

    @Test
    public void splashScreenActivityMovesOnByItselfOnALaterRun() {
        // Storing the flag before the activity is built stands for a later run. The button stays
        // hidden and LoveDashbord opens within six virtual seconds.
        new TinyDb(RuntimeEnvironment.getApplication()).putBoolean("onGoClicked", true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.btnLetsStart).getVisibility());
        assertEquals(LoveDashbord.class.getName(), openedAfter(splash, Duration.ofSeconds(6)).getComponent().getClassName());
    }
}
