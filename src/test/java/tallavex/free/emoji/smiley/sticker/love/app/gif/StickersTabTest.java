/*
 * Drives the Stickers tab's category feed under Robolectric, both through PackCategoryAdapter
 * directly and through the real main screen reading a catalogue that AppTestRule writes to the
 * database file. types() reduces a feed to one letter per row, the first letter of the
 * PackViewType name for that row's view type, so a single assertion checks the order and kind of
 * every row. Tests that open the main screen write the catalogue first, open the tab, and then
 * poll with AppTestRule.idleUntil, because the rows arrive asynchronously.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoadMoreActivity;
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.PackCategoryAdapter;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.ParentModel;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.u.ItemType;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The Stickers tab: categories from the database, in the category feed. */
@RunWith(RobolectricTestRunner.class)
public class StickersTabTest {
    /**
     * Three categories under release, one of each row kind, so the feed built from them is the
     * strip plus three rows: four items, read as "CSCR". Only category a has two packs, so it is
     * the one whose child list and See More are checked.
     */
    public static final String CATALOGUE = "{\"release\": {"
            + "\"a\": {\"categoryName\": \"Love\", \"categoryIcon\": \"icon\", \"catType\": \"SIMPLE_ITEM\", \"tagLine\": \"hearts\","
            + "  \"packList\": {\"1\": {\"packName\": \"Hearts\", \"packUrl\": \"file:///hearts.zip\", \"packId\": 1, \"dataVersion\": 1},"
            + "                 \"2\": {\"packName\": \"Kisses\", \"packUrl\": \"file:///kisses.zip\", \"packId\": 2, \"dataVersion\": 1}}},"
            + "\"b\": {\"categoryName\": \"Smiley\", \"categoryIcon\": \"icon\", \"catType\": \"CARD_BG_ITEM\","
            + "  \"packList\": {\"3\": {\"packName\": \"Smiles\", \"packUrl\": \"file:///smiles.zip\", \"packId\": 3, \"dataVersion\": 1}}},"
            + "\"c\": {\"categoryName\": \"Emoji\", \"categoryIcon\": \"icon\", \"catType\": \"RECTANGLE_ITEM\","
            + "  \"packList\": {\"4\": {\"packName\": \"Faces\", \"packUrl\": \"file:///faces.zip\", \"packId\": 4, \"dataVersion\": 1}}}}}";

    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Maps view types back through the enum's ordinals, so it needs getItemViewType to return a
     * PackViewType ordinal; any other value throws ArrayIndexOutOfBoundsException.
     */
    private static String types(RecyclerView.Adapter<?> feed) {
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < feed.getItemCount(); i++) {
            types.append(PackCategoryAdapter.PackViewType.values()[feed.getItemViewType(i)].name().charAt(0));
        }
        return types.toString();
    }

    @Test
    public void feedBuildsTheStripTheRowsOfEachKindAndTheAdRows() {
        // The activity only supplies the context for AdManager, because this test creates no
        // views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ParentModel> categories = new ArrayList<>();
        ItemType[] kinds = {ItemType.SIMPLE_ITEM, ItemType.CARD_BG_ITEM, ItemType.RECTANGLE_ITEM};
        // The kinds cycle by i % 3, so categories 0 to 7 get S, C, R, S, C, R, S, C, which gives
        // the expected string after the leading strip, with N before the last one.
        for (int i = 0; i < 8; i++) {
            categories.add(new ParentModel("c" + i, new ArrayList<>(), "", "", kinds[i % 3], ""));
        }
        PackCategoryAdapter feed = new PackCategoryAdapter(AdManager.getInstance(activity));
        feed.updateItems(true, true, categories, true, false);
        // C: the category strip, S/C/R: the rows by kind, N: a native ad before the 8th category
        assertEquals("CSCRSCRSNC", types(feed));

        // Only the first flag differs from the previous call, and only the N disappears, so that
        // flag decides whether the native ad row is placed.
        feed.updateItems(false, true, categories, true, false);
        assertEquals("CSCRSCRSC", types(feed));
    }

    private RecyclerView openFeed() {
        LoveDashbord main = AppTestRule.openMainScreen();
        StickerCategoryFragment stickers = GifTabTest.tab(main, StickerCategoryFragment.class, 0);
        return stickers.requireView().findViewById(R.id.rv_parent);
    }

    @Test
    public void feedShowsEachCategoryAndSeeMoreOpensItsPacks() throws Exception {
        app.write(app.database, CATALOGUE);
        RecyclerView feed = openFeed();
        // The adapter can still be null just after the tab opens, so it is checked before the
        // count.
        AppTestRule.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        assertEquals("CSCR", types(feed.getAdapter()));

        // Position 1 is the first row after the strip: category Love, whose child list holds both
        // of its packs.
        RecyclerView.ViewHolder love = feed.findViewHolderForAdapterPosition(1);
        assertEquals("Love", ((android.widget.TextView) love.itemView.findViewById(R.id.tvCategoryTitle)).getText().toString());
        assertEquals(2, ((RecyclerView) love.itemView.findViewById(R.id.rv_child)).getAdapter().getItemCount());
        love.itemView.findViewById(R.id.tvSeeMore).performClick();
        // The activity is only started once the main looper runs, so the looper is idled before
        // the intent is read from the feed's host activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent more = shadowOf((Activity) feed.getContext()).getNextStartedActivity();
        assertEquals(LoadMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Love", more.getStringExtra("categoryName"));
        ArrayList<Pack> packs = more.getParcelableArrayListExtra("packList");
        assertEquals("Hearts", packs.get(0).getPackName());
    }

    @Test
    public void anUnknownCategoryTypeShowsAsASimpleRowAndDataAfterLeavingIsIgnored() throws Exception {
        app.write(app.database, CATALOGUE);
        LoveDashbord main = AppTestRule.openMainScreen();
        StickerCategoryFragment stickers = GifTabTest.tab(main, StickerCategoryFragment.class, 0);
        RecyclerView feed = stickers.requireView().findViewById(R.id.rv_parent);
        AppTestRule.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        // Writing an unknown catType into category c while the tab is open triggers a live update,
        // and the poll expects that row to fall back to S.
        FirebaseDatabase.getInstance().getReference("release/c/catType").setValue("NEW_KIND");
        AppTestRule.idleUntil(() -> types(feed.getAdapter()).equals("CSCS"));

        // The fragment is removed synchronously, then the value is changed back. There is no
        // assertion, so the test passes as long as the update arriving after leaving throws
        // nothing.
        main.getSupportFragmentManager().beginTransaction().remove(stickers).commitNow();
        FirebaseDatabase.getInstance().getReference("release/c/catType").setValue("RECTANGLE_ITEM");
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anEmptyReleaseNodeShowsTheEmptyPanel() throws Exception {
        app.write(app.database, "{\"release\": {}}");
        RecyclerView feed = openFeed();
        // The empty panel lives in the feed's parent layout, not in the list itself.
        View empty = ((View) feed.getParent()).findViewById(R.id.emptyListContainer);
        AppTestRule.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void offlineOnAFirstRunShowsTheOfflinePanelAndRefreshLoadsTheFeedOnceOnline() throws Exception {
        app.write(app.database, CATALOGUE);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; null makes the device look
        // offline before the tab opens.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RecyclerView feed = openFeed();
        View offline = ((View) feed.getParent()).findViewById(R.id.noInternetContainer);
        // The check comes without idling, so the panel must already be shown during opening.
        assertEquals(View.VISIBLE, offline.getVisibility());

        // Restoring the network and tapping Refresh loads the four rows, and the offline panel
        // must then be GONE.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        ((View) feed.getParent()).findViewById(R.id.btnRefresh).performClick();
        AppTestRule.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, offline.getVisibility());
    }
}
