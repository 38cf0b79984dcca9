/*
 * Robolectric tests for LoadMoreActivity and PackDeatileInfo, using packs whose download URL
 * points at a local zip. The pack screen unpacks the zip and lists its stickers. Tapping "add"
 * sends the ENABLE_STICKER_PACK intent for a result. The test then reads the app's content
 * provider by its authority for the pack metadata, the sticker list and one sticker's bytes.
 * Returning RESULT_OK to the screen checks how the screen and the stored data version change.
 */
package tallavex.free.emoji.smiley.sticker.love.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.models.Pack;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** More packs of a category, and a pack's screen: download, stickers, add to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class PackScreensTest {
    /**
     * This authority must match the app's content provider. The enable intent and every content
     * URI below are checked against it.
     */
    private static final String AUTHORITY = "whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.stickercontentprovider";

    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Each zip holds three .webp stickers and a 96.png icon. The entry bytes come from
     * AppTestRule.png with the name's length as argument, which is six for each of these names.
     */
    private Pack pack(int id) throws Exception {
        File zip = app.tmp.newFile("pack" + id + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"1.webp", "2.webp", "3.webp", "96.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(AppTestRule.png(name.length()));
            }
        }
        // The zip's file: URI stands as the download URL, so the "download" reads the local file.
        // The id is the value WhatsApp and the provider see as a string, for example "7".
        return new Pack("Pack " + id, null, null, null, null, zip.toURI().toString(), id, 3);
    }

    @Test
    public void moreShowsTheCategorysPacksAndATapOpensThatPack() throws Exception {
        ArrayList<Pack> packs = new ArrayList<>();
        packs.add(pack(1));
        packs.add(pack(2));
        // LoadMoreActivity reads its packs from "packList" and its action bar title from
        // "categoryName".
        Intent intent = new Intent().putParcelableArrayListExtra("packList", packs).putExtra("categoryName", "Love");
        LoadMoreActivity more = Robolectric.buildActivity(LoadMoreActivity.class, intent).setup().get();
        RecyclerView grid = more.findViewById(R.id.rvPackList);
        // The wait needs the second holder to be bound, since that is the item tapped.
        AppTestRule.idleUntil(() -> grid.getAdapter().getItemCount() == 2 && grid.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Love", more.getSupportActionBar().getTitle());

        // interstitialAd is a private field of AdManager, so it is read by reflection. The value
        // read before the tap is what assertSame compares after it.
        java.lang.reflect.Field interstitial = AdManager.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        Object ready = interstitial.get(more.getAdsManager());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame("below the target no ad showed, so the loaded one is kept", ready, interstitial.get(more.getAdsManager()));
        Intent detail = shadowOf(more).getNextStartedActivity();
        assertEquals(PackDeatileInfo.class.getName(), detail.getComponent().getClassName());
        // Pack id 2 shows that the tapped position, not the first item, was forwarded.
        assertEquals(2, ((Pack) detail.getParcelableExtra("pack")).getPackId());
    }

    @Test
    public void packScreenDownloadsTheStickersAndAddsThePackToWhatsApp() throws Exception {
        Pack pack = pack(7);
        PackDeatileInfo screen = Robolectric.buildActivity(PackDeatileInfo.class, new Intent().putExtra("pack", pack)).setup().get();
        assertEquals("Pack 7", ((android.widget.TextView) screen.findViewById(R.id.tvPackName)).getText().toString());
        RecyclerView stickers = screen.findViewById(R.id.rvPackDetail);
        // The list fills only after the zip is unpacked. It holds the three stickers, with the png
        // icon not counted.
        AppTestRule.idleUntil(() -> stickers.getAdapter().getItemCount() == 3);
        View add = screen.findViewById(R.id.btnAddToWhatsApp);
        assertEquals(View.VISIBLE, add.getVisibility());

        add.performClick();
        // The intent was started for a result, which is what lets receiveResult deliver an answer
        // to the screen later.
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", enable.getAction());
        assertEquals("7", enable.getStringExtra("sticker_pack_id"));
        assertEquals(AUTHORITY, enable.getStringExtra("sticker_pack_authority"));
        assertEquals("Pack 7", enable.getStringExtra("sticker_pack_name"));

        // The screen's content resolver queries the app's provider the way WhatsApp would.
        // metadata/7 returns a row with the pack's name and its icon file.
        try (Cursor metadata = screen.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/metadata/7"), null, null, null, null)) {
            assertTrue(metadata.moveToFirst());
            assertEquals("Pack 7", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("96.png", metadata.getString(metadata.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        // stickers/7 lists three files. The first name is opened through stickers_asset/7/<name>,
        // and the stream must yield at least one byte.
        try (Cursor files = screen.getContentResolver().query(Uri.parse("content://" + AUTHORITY + "/stickers/7"), null, null, null, null)) {
            assertEquals(3, files.getCount());
            files.moveToFirst();
            String first = files.getString(files.getColumnIndexOrThrow("sticker_file_name"));
            try (InputStream in = screen.getContentResolver().openInputStream(Uri.parse("content://" + AUTHORITY + "/stickers_asset/7/" + first))) {
                assertTrue(in.read() != -1);
            }
        }

        // RESULT_OK for the enable intent is taken as the pack having been added. The add button
        // hides, the how-to-use button shows and the DAO holds data version 3 for id "7".
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btnHowToUse).getVisibility());
        assertEquals(3, screen.getViewModel().getRepository().getDao().getDataVersion("7"));
    }
}
