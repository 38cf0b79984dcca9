/*
 * Robolectric tests for the launcher's SplashScreen and the LoveDashbord it leads to. On a first
 * run the consent button shows and the loader is hidden. On a later run, where the privacy flag is
 * stored beforehand, the loader runs a countdown and then opens the main screen once. On the main
 * screen, the back key brings up a rating dialog that marks the app rated only at five stars, and
 * the drawer's how-to-use item starts UsageActivity.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import core.data.local.prefs.TinyDb;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.RatingPrefs;
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The launcher's splash with the privacy consent, and the main screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void firstRunShowsTheConsentAndAcceptOpensTheMainScreenWithItsThreeTabs() {
        // The launcher intent must resolve to SplashScreen, not to either of the other splash
        // activities.
        assertEquals(SplashScreen.class.getName(), AppTestRule.launcherIntent().getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, AppTestRule.launcherIntent()).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnAccept).getVisibility());
        // avi is the loader, hidden while consent is pending.
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());

        // The privacy flag being true in TinyDb afterwards shows that consent was recorded on the
        // way to LoveDashbord.
        LoveDashbord main = AppTestRule.openMainScreen();
        assertTrue(new TinyDb(main).getBoolean(AppConstants.getPrivacyPolicyKey()));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        // Here the titles are the tabs' own text, unlike MainActivity's custom tab views.
        assertEquals("Stickers", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("Gif's", String.valueOf(tabs.getTabAt(1).getText()));
        assertEquals("Wallpapers", String.valueOf(tabs.getTabAt(2).getText()));
    }

    @Test
    public void laterRunShowsTheLoaderAndMovesOnWhenTheCountdownEnds() {
        // Storing the flag before the screen is built stands for a later run.
        new TinyDb(RuntimeEnvironment.getApplication()).putBoolean(AppConstants.getPrivacyPolicyKey(), true);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, AppTestRule.launcherIntent()).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        // Nothing starts straight away, because the move waits for the countdown.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Fifteen virtual seconds cover the countdown. The second poll returning null shows the
        // start was not repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(LoveDashbord.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("opened once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backAsksForARatingAndOnlyFiveStarsMarkTheAppRated() {
        LoveDashbord main = AppTestRule.openMainScreen();
        // RatingPrefs over the same context reads the stored rated state.
        RatingPrefs ratings = new RatingPrefs(main);

        // Back on the main screen shows the dialog instead of leaving. Idling commits the fragment
        // transaction, so the dialog can be found by the tag "RateUsDialogue".
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RateUsDialogue");
        ((RatingBar) dialog.getView().findViewById(R.id.ratingBar)).setRating(3);
        // A rating of 3 closes the dialog without marking the app rated.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ratings.isRatingApplied());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RateUsDialogue"));

        // A second back press shows the dialog again, so a low rating does not stop later prompts.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RateUsDialogue");
        ((RatingBar) dialog.getView().findViewById(R.id.ratingBar)).setRating(5);
        // Five stars marks the app rated right away, with no idling needed, and starts an
        // ACTION_VIEW intent to the app's Play Store page.
        assertTrue(ratings.isRatingApplied());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void howToUseInTheDrawerOpensUsageActivity() {
        LoveDashbord main = AppTestRule.openMainScreen();
        // Opening the main screen left earlier starts in the queue. Clearing them makes the next
        // poll return only the drawer's intent.
        shadowOf(main).clearNextStartedActivities();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.how_to_usee, 0);
        Intent usage = shadowOf(main).getNextStartedActivity();
        assertNotNull(usage);
        assertEquals(UsageActivity.class.getName(), usage.getComponent().getClassName());
    }
}
