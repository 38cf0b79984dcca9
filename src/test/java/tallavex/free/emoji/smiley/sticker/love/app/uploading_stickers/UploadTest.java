/*
 * Runs the category and pack upload screens with picks delivered as FileProvider content URIs. It
 * then checks the database file that AppTestRule points to and the storage folder named by the
 * firebase.storage system property. Writes are asynchronous, so tests poll for the database file
 * or a stored file before reading them. A category is expected under debug/<category id>, and its
 * packs under that category's packList/<pack id>.
 */
package tallavex.free.emoji.smiley.sticker.love.app.uploading_stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The upload screens against the Storage and Realtime Database replacements. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** A picked file as the gallery hands it over: a content URI. */
    private Uri picked(String name, byte[] data) throws Exception {
        // FileProvider.getUriForFile throws IllegalArgumentException unless this authority and the
        // files directory are declared for the app.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), data);
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(),
                "whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.fileprovider", file);
    }

    private JsonObject database() throws Exception {
        // Fails if the database file does not exist yet, hence the waits before each call.
        return JsonParser.parseString(new String(Files.readAllBytes(app.database.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void createStoresTheImageWritesTheCategoryAndOpensAddPack() throws Exception {
        AddCategory screen = Robolectric.buildActivity(AddCategory.class).setup().get();
        type(screen, R.id.etCatId, "3");
        type(screen, R.id.etCatName, "Love");
        type(screen, R.id.etTagline, "hearts");
        // The tap starts a pick for result, which is answered as a gallery would answer it:
        // RESULT_OK with a content URI.
        screen.findViewById(R.id.ivCatImage).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked("love.png", AppTestRule.png(1))));

        screen.findViewById(R.id.btnCreate).performClick();
        AppTestRule.idleUntil(() -> app.database.exists());
        JsonObject category = database().getAsJsonObject("debug").getAsJsonObject("3");
        assertEquals("Love", category.get("categoryName").getAsString());
        assertEquals("hearts", category.get("tagLine").getAsString());
        // No type was entered, so SIMPLE_ITEM is what the screen stores on its own.
        assertEquals("SIMPLE_ITEM", category.get("catType").getAsString());
        String icon = category.get("categoryIcon").getAsString();
        // The file name joins the name and the id, Love and 3, as Love_3.png, and the file behind
        // the URL must exist.
        assertTrue(icon, icon.startsWith("file:") && icon.endsWith("WAStickers/Love/Love_3.png"));
        assertTrue(new File(Uri.parse(icon).getPath()).isFile());
        int opened = 0;
        // Drains every remaining started activity and counts only the ones aimed at
        // AddPackActivity; exactly one is required.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            opened += next.getComponent() != null && AddPackActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals("opened once", 1, opened);
    }

    @Test
    public void createWithAnEmptyNameSaysSoAndWritesNothing() throws Exception {
        AddCategory screen = Robolectric.buildActivity(AddCategory.class).setup().get();
        type(screen, R.id.etCatId, "3");
        screen.findViewById(R.id.btnCreate).performClick();
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(app.database.exists());

        // a cover picked before the fields hold a valid id is not uploaded under a null folder
        screen.findViewById(R.id.catCoverImg).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked("cover.png", AppTestRule.png(2))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(new File(System.getProperty("firebase.storage"), "WAStickers").exists());
        assertFalse(app.database.exists());

        // A non-numeric id such as 3a is refused with the same toast even with a name present.
        type(screen, R.id.etCatId, "3a");
        type(screen, R.id.etCatName, "Love");
        screen.findViewById(R.id.btnCreate).performClick();
        assertEquals("Field is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uploadWritesThePackWithItsPreviewAndZipUrls() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddPackActivity.start(caller, 3, "Love");
        // The intent built by start for category 3, Love, is captured and used to build the
        // screen.
        AddPackActivity screen = Robolectric.buildActivity(AddPackActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        type(screen, R.id.etPackId, "10");
        type(screen, R.id.etPackName, "Hearts");
        // picked out of order: each preview still lands in its own slot
        int[] views = {R.id.ivPackPic2, R.id.ivPackPic1, R.id.ivPackPic3, R.id.ivPackPic4, R.id.ivZipFile};
        for (int i = 0; i < views.length; i++) {
            screen.findViewById(views[i]).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
            boolean zip = views[i] == R.id.ivZipFile;
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(picked("pick" + i + (zip ? ".zip" : ".png"), zip ? new byte[]{'P', 'K', 3, 4} : AppTestRule.png(i))));
        }
        // The zip is stored when it is picked, at a path built from the category and pack names,
        // so Upload is tapped only once it exists.
        AppTestRule.idleUntil(() -> new File(System.getProperty("firebase.storage"), "WAStickers/Love/Hearts/Pack.zip").isFile());
        screen.findViewById(R.id.btnUpload).performClick();
        AppTestRule.idleUntil(() -> app.database.exists());
        JsonObject pack = database().getAsJsonObject("debug").getAsJsonObject("3").getAsJsonObject("packList").getAsJsonObject("10");
        assertEquals("Hearts", pack.get("packName").getAsString());
        assertTrue(pack.get("packPic4").getAsString().contains("WAStickers/Love/Hearts/"));
        // Pic2 was pick i = 0, so the file behind packPic2 must hold png(0), which shows each pick
        // kept its own slot.
        assertArrayEquals(AppTestRule.png(0), Files.readAllBytes(new File(Uri.parse(pack.get("packPic2").getAsString()).getPath()).toPath()));
        assertTrue(pack.get("packUrl").getAsString().endsWith("WAStickers/Love/Hearts/Pack.zip"));

        // a second pack needs its own zip
        type(screen, R.id.etPackId, "11");
        // No new zip was picked for pack 11, so after the drained looper packList must not contain
        // it.
        screen.findViewById(R.id.btnUpload).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(database().getAsJsonObject("debug").getAsJsonObject("3").getAsJsonObject("packList").has("11"));
    }
}
