/*
 * Drives the Wallpapers tab at position 2 of the main screen against images from
 * AppTestRule.serveImages, then exercises the full-screen dialog opened from the first grid cell.
 * openTab serves twelve images and waits for a first page of ten hits. openFirstHit taps cell 0
 * and waits until the dialog's zoomable image has loaded, so later taps act on a ready dialog. The
 * download, wallpaper and share tests start from that dialog. The ad test works on the static
 * counter inside AdManager.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jsibbold.zoomage.ZoomageView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import tallavex.free.emoji.smiley.sticker.love.app.AdManager;
import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.SetWallpaperActivity;
import tallavex.free.emoji.smiley.sticker.love.app.WallpaperManagerShadow;
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord;
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The Wallpapers tab of the main screen, fed by the web-API replacement. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTabTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * These fields are set by openTab and read by the other helpers, so every test calls openTab
     * first.
     */
    private LoveDashbord main;
    private RecyclerView grid;
    private String url;

    private void openTab() throws Exception {
        // url is the base address of the served images, and the download test builds the expected
        // file address from it.
        url = app.serveImages(12);
        main = AppTestRule.openMainScreen();
        WallpaperFragment wallpapers = GifTabTest.tab(main, WallpaperFragment.class, 2);
        grid = wallpapers.requireView().findViewById(R.id.rvWallpapers);
        // Twelve images are served but ten hits are awaited, so the first page holds ten and the
        // remaining two come only with the next page.
        AppTestRule.idleUntil(() -> hits() == 10);
    }

    /**
     * Counts only rows of view type 1, the hit rows; rows of any other type are left out.
     */
    private int hits() {
        int count = 0;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            count += grid.getAdapter().getItemViewType(i) == 1 ? 1 : 0;
        }
        return count;
    }

    /** Taps the first hit and returns the full-screen dialog it opens. */
    private Dialog openFirstHit() {
        AppTestRule.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows before its image arrives; waiting for the drawable keeps later button
        // taps from acting on an empty view.
        AppTestRule.idleUntil(() -> ((ZoomageView) dialog.findViewById(R.id.myZoomageView)).getDrawable() != null);
        return dialog;
    }

    @Test
    public void gridShowsTheHitsAndScrollingToTheEndAppendsTheNextPage() throws Exception {
        openTab();
        grid.scrollBy(0, 200);
        // The scroll far past the end reaches the last row, which fetches the next page: the two
        // remaining images bring the count to 12.
        grid.scrollBy(0, 100000);
        AppTestRule.idleUntil(() -> hits() == 12);
        // Scrolls back so position 0 has a bound view holder again for openFirstHit.
        grid.scrollToPosition(0);
        Dialog dialog = openFirstHit();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void downloadEnqueuesTheLargeImageOnlyWithTheStoragePermission() throws Exception {
        openTab();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);

        openFirstHit().findViewById(R.id.btnDownload).performClick();
        // The first tap asks for permission. Answering that same request code with a denial must
        // leave the download manager with no request.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // With the permission granted to the application, the second tap enqueues directly, and
        // the single request points at img00.png under the served address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openFirstHit().findViewById(R.id.btnDownload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(url + "/files/img00.png", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    @Config(shadows = WallpaperManagerShadow.class)
    public void setWallpaperOpensItsScreenWhoseConfirmSetsTheImage() throws Exception {
        openTab();
        // Clears earlier starts so the next started activity is the one from the Set Wallpaper
        // button.
        shadowOf(main).clearNextStartedActivities();
        openFirstHit().findViewById(R.id.btnSetWallpaper).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), started.getComponent().getClassName());

        // The screen is built from the captured intent, so it gets exactly what the dialog sent.
        // Confirming after the preview loads must leave a wallpaper stored in
        // WallpaperManagerShadow.
        SetWallpaperActivity screen = Robolectric.buildActivity(SetWallpaperActivity.class, started).setup().get();
        AppTestRule.idleUntil(() -> ((ImageView) screen.findViewById(R.id.ivWallpaperPreview)).getDrawable() != null);
        screen.findViewById(R.id.btnConfirmWallpaper).performClick();
        assertNotNull(WallpaperManagerShadow.wallpaper);
    }

    @Test
    public void anAdThatClosesAfterTheTabWasLeftOpensNothing() throws Exception {
        openTab();
        AdManager ads = AdManager.getInstance(main);
        ads.showInterstitial("", "", true, false);
        shadowOf(Looper.getMainLooper()).idle();
        // the next tap reaches the action target, so the loaded ad shows and reports when it closes
        java.lang.reflect.Field count = AdManager.class.getDeclaredField("actionCount");
        count.setAccessible(true);
        count.set(null, 100);
        WallpaperFragment wallpapers = GifTabTest.tab(main, WallpaperFragment.class, 2);
        AppTestRule.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivWallpaper).performClick();

        // The fragment is removed right after the tap, before the ad closes. Reading the counter
        // back as 0 shows it was reset even though the tab is gone.
        main.getSupportFragmentManager().beginTransaction().remove(wallpapers).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count.get(null));
    }

    @Test
    public void aShareWhoseDownloadFailsClosesItsDialog() throws Exception {
        openTab();
        Dialog full = openFirstHit();
        // Removing the served images after the dialog has its picture makes the share download
        // fail.
        AppTestRule.removeServedImages();
        full.findViewById(R.id.tvShare).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Each poll advances the main looper by two seconds so delayed work can run, and ends once
        // the progress dialog captured right after the tap is dismissed.
        AppTestRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return !progress.isShowing();
        });
    }

    @Test
    public void shareSendsTheDownloadedImage() throws Exception {
        openTab();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        openFirstHit().findViewById(R.id.tvShare).performClick();
        // A one-element array lets the lambda store the started intent, since a local it captures
        // must be effectively final.
        Intent[] chooser = new Intent[1];
        AppTestRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        // The started intent is a chooser; its EXTRA_INTENT is the actual send of a JPEG.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
    }
}
