/*
 * Drives AdManager and the native ad row under Robolectric, with AppTestRule preparing the app's
 * data before each test. setUp clears AdManager's static instance and count by reflection and then
 * takes a fresh instance bound to a new activity, so in-memory counts do not carry over between
 * tests; the counts in the Ad_pref preferences are read back directly.
 */
package tallavex.free.emoji.smiley.sticker.love.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tallavex.free.emoji.smiley.sticker.love.app.viewholders.NativeAdViewHolder2;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    private Activity activity;
    private AdManager adManager;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AdManager keeps one instance and its count for the process: start each test afresh
        for (String name : new String[]{"instance", "actionCount"}) {
            Field field = AdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("instance") ? null : (Object) 0);
        }
        adManager = AdManager.getInstance(activity);
    }

    @Test
    public void interstitialShowsOnceTheStoredTargetIsReachedAndTheCountStartsAgain() {
        List<Boolean> results = new ArrayList<>();
        adManager.showInterstitial("", "", true, false);
        // With a condition that is already true, idleUntil skips its loop and runs the main looper
        // once, letting work posted by the call finish.
        AppTestRule.idleUntil(() -> true);

        for (int i = 0; i < 3; i++) {
            adManager.requestInterstitial(results::add);
        }
        // Each of the three calls answers at once, before returning, and the stored count reaches
        // 3.
        assertEquals("below the target the caller hears false at once", java.util.Arrays.asList(false, false, false), results);
        SharedPreferences prefs = activity.getSharedPreferences("Ad_pref", 0);
        assertEquals(3, prefs.getInt("ACTION", -1));

        adManager.requestInterstitial(results::add);
        // The fourth call has not answered by the time it returns: its answer needs the looper, so
        // results stays at three until idling.
        assertEquals(3, results.size());
        AppTestRule.idleUntil(() -> results.size() == 4);
        assertEquals(Boolean.TRUE, results.get(3));
        assertEquals(0, prefs.getInt("ACTION", -1));
        assertEquals(4, prefs.getInt("TARGET", -1));

        // nothing loaded any more: the next request at the target is told false
        adManager.requestInterstitial(results::add);
        // The fifth answer is read without idling, so it has to arrive during the call.
        assertEquals(Boolean.FALSE, results.get(4));
    }

    @Test
    public void theSharedInstanceWorksWithTheActivityPassedInLast() throws Exception {
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // Finishing the first activity before asking again checks that getInstance with a new
        // activity rebinds the same object rather than creating another.
        activity.finish();
        assertSame(adManager, AdManager.getInstance(next));
        Field held = AdManager.class.getDeclaredField("activity");
        held.setAccessible(true);
        assertSame(next, held.get(adManager));
    }

    @Test
    public void showBannerPutsABannerIntoTheContainer() {
        FrameLayout container = new FrameLayout(activity);
        adManager.showBanner(container, "", "", activity, true, false);
        AppTestRule.idleUntil(() -> true);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(((android.view.ViewGroup) container.getChildAt(0)).getChildCount() > 0);
    }

    @Test
    public void nativeAdRowBindsALoadedFacebookAd() {
        View row = LayoutInflater.from(activity).inflate(R.layout.row_native_fb_item, new FrameLayout(activity), false);
        List<NativeAd> loaded = new ArrayList<>();
        NativeAdViewHolder2 holder = new NativeAdViewHolder2(row, "placement", (ad, position) -> {
            loaded.add(ad);
            // Kotlin function types called from Java must return Unit.INSTANCE; the first callback
            // records the ad once it has loaded.
            return kotlin.Unit.INSTANCE;
        }, position -> kotlin.Unit.INSTANCE);
        holder.bind(null, 3);
        // bind starts the load; the assertions below hold only once the ad has reached the
        // callback.
        AppTestRule.idleUntil(() -> !loaded.isEmpty());

        assertEquals("Sponsored", ((TextView) row.findViewById(R.id.tvAdTitle)).getText().toString());
        Button callToAction = row.findViewById(R.id.btnAdCallToAction);
        assertEquals("Open", callToAction.getText().toString());
        assertEquals(View.VISIBLE, callToAction.getVisibility());
        assertEquals(View.GONE, ((ProgressBar) row.findViewById(R.id.progresBar)).getVisibility());
        assertEquals(1, ((android.view.ViewGroup) row.findViewById(R.id.llAdChoiceContainer)).getChildCount());
    }
}
