/*
 * Checks list adapters in isolation: where the wallpaper adapter places ad rows among hits, how
 * the pack adapters notify and bind slot 2 after a rebuild, and what one pack row shows and
 * reports on a click. Each adapter gets a placement string and a no-op or recording click lambda
 * and is driven through its setters. View holders are created and bound by hand rather than
 * through a RecyclerView.
 */
package tallavex.free.emoji.smiley.sticker.love.app.r;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.facebook.ads.NativeAd;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.AdsPackAdapter;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.CategoryAdapter;
import tallavex.free.emoji.smiley.sticker.love.app.adapters.PackAdapter2;
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void wallpaperListPlacesAdRowsAmongTheHits() {
        // Eight hits give ten rows. P is a hit, A a native ad and F any other type, so the ads sit
        // at positions 2 and 7 and rows 0-1, 3-6 and 8-9 are hits.
        MixedItemAdapter adapter = new MixedItemAdapter("placement", (item, position, viewId) -> { });
        ArrayList<Hit> hits = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            hits.add(new Hit());
        }
        // A fresh copy per call keeps hits itself unchanged whatever the adapter does with the
        // list.
        adapter.setHits(new ArrayList<>(hits), false);
        int real = MixedItemAdapter.ViewType.REAL_ITEM.ordinal();
        int ad = MixedItemAdapter.ViewType.NATIVE_AD.ordinal();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            rows.append(type == real ? "P" : type == ad ? "A" : "F");
        }
        assertEquals("PPAPPPPAPP", rows.toString());

        // With the second flag true, slot 2 becomes a Facebook native row instead.
        adapter.setHits(new ArrayList<>(hits), true);
        assertEquals(MixedItemAdapter.ViewType.FBNATIVE_AD.ordinal(), adapter.getItemViewType(2));

        // insertAds(false) keeps the ten rows, while insertAds(true) adds two more and leaves slot
        // 2 a Facebook row.
        adapter.insertAds(false);
        assertEquals(10, adapter.getItemCount());
        adapter.insertAds(true);
        assertEquals(12, adapter.getItemCount());
        assertEquals(MixedItemAdapter.ViewType.FBNATIVE_AD.ordinal(), adapter.getItemViewType(2));
    }

    @Test
    public void rebuiltPackListsTellTheirListAndDropTheAdsOfTheOldRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<Pack> packs = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            packs.add(new Pack("P" + i, null, null, null, null, "file:///p.zip", i, 1));
        }
        // onChanged fires only for whole-list changes, so the count of 2 across the two calls
        // means the rebuilds notify the whole list rather than only ranges.
        int[] changes = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        AdsPackAdapter rectangles = new AdsPackAdapter("placement", (item, position, viewId) -> { });
        CategoryAdapter categories = new CategoryAdapter("placement", (item, position, viewId) -> { });
        rectangles.registerAdapterDataObserver(counter);
        categories.registerAdapterDataObserver(counter);
        rectangles.setPacks(true, packs, true, false);
        categories.updatePacks(false, new ArrayList<>(), true);
        assertEquals(2, changes[0]);

        // a Facebook ad was stored for the slot at 2, then the list is rebuilt with AdMob slots
        NativeAd facebookAd = new NativeAd(activity, "placement");
        tallavex.free.emoji.smiley.sticker.love.app.adapters.PackAdapter packs2 = new tallavex.free.emoji.smiley.sticker.love.app.adapters.PackAdapter("placement", (item, position, viewId) -> { });
        PackAdapter2 category = new PackAdapter2("placement", (item, position, viewId) -> { });
        PackListAdapter more = new PackListAdapter("placement", (item, position, viewId) -> { });
        rectangles.getAdMap().put(2, facebookAd);
        packs2.getNativeAds().put(2, facebookAd);
        category.getAdMap().put(2, facebookAd);
        more.getNativeAds().put(2, facebookAd);
        rectangles.setPacks(true, packs, true, false);
        packs2.setPacks(true, packs, true, false);
        category.setPacks(true, packs, true, false);
        more.setPacks(true, packs, true, false);
        FrameLayout parent = new FrameLayout(activity);
        // Creating and binding position 2 has no assertion; the test passes when no adapter fails
        // on the ad stored for the old row.
        for (RecyclerView.Adapter<RecyclerView.ViewHolder> list : java.util.Arrays.asList(rectangles, packs2, category, more)) {
            RecyclerView.ViewHolder holder = list.onCreateViewHolder(parent, list.getItemViewType(2));
            list.onBindViewHolder(holder, 2);
        }
    }

    @Test
    public void packRowShowsTheNameAndPreviewsAndReportsItsClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One PNG file backs all four preview URLs of the pack.
        File preview = app.tmp.newFile("preview.png");
        Files.write(preview.toPath(), AppTestRule.png(3));
        String url = Uri.fromFile(preview).toString();
        Pack pack = new Pack("Hearts", url, url, url, url, "file:///pack.zip", 5, 1);
        List<Object> clicked = new ArrayList<>();
        PackListAdapter adapter = new PackListAdapter("placement", (item, position, viewId) -> clicked.add(item));
        ArrayList<Pack> packs = new ArrayList<>();
        packs.add(pack);
        adapter.setPacks(false, packs, false, false);

        FrameLayout parent = new FrameLayout(activity);
        // The row is added to the activity's content so it is attached while its previews load.
        activity.setContentView(parent);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        parent.addView(holder.itemView);
        adapter.onBindViewHolder(holder, 0);
        // Waits for the fourth preview; the first one is then checked too.
        AppTestRule.idleUntil(() -> ((ImageView) holder.itemView.findViewById(R.id.ivPIcon4)).getDrawable() != null);

        assertEquals("Hearts", ((TextView) holder.itemView.findViewById(R.id.tvPackName)).getText().toString());
        assertNotNull(((ImageView) holder.itemView.findViewById(R.id.ivPIcon1)).getDrawable());
        holder.itemView.performClick();
        // The lambda records each clicked item, so exactly one entry equal to the bound pack must
        // be there.
        assertEquals(java.util.Collections.singletonList(pack), clicked);
    }
}
