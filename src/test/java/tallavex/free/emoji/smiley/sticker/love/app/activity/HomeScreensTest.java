/*
 * Robolectric tests for MainActivity and DashbordActivity, fed by a catalogue that AppTestRule
 * writes into the test database. Data arrives asynchronously, so tabs and lists are awaited with
 * idleUntil instead of being read right after setup. Taps are followed to the intents they start,
 * and the intents' extras are checked. A further test clears the active network and checks that
 * both screens show their offline panel.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.gif.StickersTabTest;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** MainActivity (a tab per category) and DashbordActivity (the category feed), reached by intent. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void mainActivityShowsATabPerCategoryAndTheFirstTabsPacks() throws Exception {
        // This is the shared catalogue from StickersTabTest. The assertions below expect three
        // tabs, the first titled "Love", and two packs under it, so changing the catalogue changes
        // these counts.
        app.write(app.database, StickersTabTest.CATALOGUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // Tabs are added only after the data is delivered, so the count is polled.
        AppTestRule.idleUntil(() -> tabs.getTabCount() == 3);
        // MainActivity puts tab titles in a custom view's tvTab, not in the tab's own text.
        assertEquals("Love", ((android.widget.TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tvTab)).getText().toString());

        RecyclerView packs = main.findViewById(R.id.rvPackList);
        // The wait also needs the first holder to be bound, because the click below goes to its
        // itemView.
        AppTestRule.idleUntil(() -> packs.getAdapter().getItemCount() == 2 && packs.findViewHolderForAdapterPosition(0) != null);
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(PackDeatileInfo.class.getName(), detail.getComponent().getClassName());
        // The pack is passed as a Parcelable under "pack". The first pack of the first category is
        // expected to be "Hearts".
        assertEquals("Hearts", ((Pack) detail.getParcelableExtra("pack")).getPackName());
    }

    @Test
    public void theDrawersPrivacyItemOpensDashbordActivityWithTheCategoryFeed() throws Exception {
        app.write(app.database, StickersTabTest.CATALOGUE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DashbordActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is passed in, so DashbordActivity gets the same extras MainActivity
        // gave it.
        DashbordActivity feed = Robolectric.buildActivity(DashbordActivity.class, next).setup().get();
        RecyclerView rows = feed.findViewById(R.id.rv_parent);
        // The catalogue yields four rows. The loading dialog must be closed once they are shown.
        AppTestRule.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a category of a type this version does not know still shows
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference("release/c/catType").setValue("NEW_KIND");
        // Writing an unknown catType to a category sends a live update. The row count stays at
        // four, so an unknown type is still shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, rows.getAdapter().getItemCount());
    }

    @Test
    public void offlineBothScreensShowTheirOfflinePanel() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes both screens treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DashbordActivity feed = Robolectric.buildActivity(DashbordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.noInternetContainer).getVisibility());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.noInternetContainer).getVisibility());
        // getLatestDialog is the last dialog created. It must not be showing, or it would cover
        // the offline panels.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
