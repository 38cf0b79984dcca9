/*
 * Robolectric tests for the Gif's tab of LoveDashbord and for ShowGifActivity, over images served
 * through AppTestRule. The tab helper selects a ViewPager page and returns that page's fragment.
 * The tests load the first page of the grid and then the next page. Tapping an item downloads the
 * file, opens ShowGifActivity with the file's path, and shares it through the app's FileProvider.
 * Further tests cover the offline panels, refresh taps made while offline, and a failed download
 * closing its progress dialog.
 */
package tallavex.free.emoji.smiley.sticker.love.app.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.ShowGifActivity;
import tallavex.free.emoji.smiley.sticker.love.app.activity.LoveDashbord;
import whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.R;

/** The Gif's tab of the main screen, fed by the web-API replacement, and the GIF screen. */
@RunWith(RobolectricTestRunner.class)
public class GifTabTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Selecting the page and idling makes the ViewPager create that page's fragment. The first
     * fragment of the requested type is returned, and an AssertionError is thrown when there is
     * none.
     */
    static <T extends Fragment> T tab(LoveDashbord main, Class<T> type, int position) {
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPagerMain)).setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Scrolls to the end of the grid and waits for the next page's items. */
    /** Opens the Gif's tab over six served images and waits until its first item is bound. */
    private RecyclerView gridWithItemsShown() throws Exception {
        // Six images are served, and position 1 is the Gif's tab in LoveDashbord's order of tabs.
        app.serveImages(6);
        GifFragment gifs = tab(AppTestRule.openMainScreen(), GifFragment.class, 1);
        RecyclerView grid = gifs.requireView().findViewById(R.id.catsRecyclerView);
        AppTestRule.idleUntil(() -> grid.getAdapter().getItemCount() >= 6 && grid.findViewHolderForAdapterPosition(0) != null);
        return grid;
    }

    /**
     * The grid jumps to the last loaded item, then scrolls far past it to reach the end of the
     * list. The wait needs six more items, so a first page of 6 waits for 12.
     */
    private static void loadNextPage(RecyclerView grid, int firstPage) {
        grid.scrollToPosition(firstPage - 1);
        grid.scrollBy(0, 10000);
        AppTestRule.idleUntil(() -> grid.getAdapter().getItemCount() >= firstPage + 6);
    }

    @Test
    public void gridShowsTheServersItemsAndScrollingToTheEndLoadsTheNextPage() throws Exception {
        app.serveImages(6);
        GifFragment gifs = tab(AppTestRule.openMainScreen(), GifFragment.class, 1);
        RecyclerView grid = gifs.requireView().findViewById(R.id.catsRecyclerView);
        // firstPage records how many items actually arrived, so the next-page wait counts from
        // that number.
        AppTestRule.idleUntil(() -> grid.getAdapter().getItemCount() >= 6);
        int firstPage = grid.getAdapter().getItemCount();
        // The progress bar is hidden once the first page has arrived.
        assertEquals(View.GONE, gifs.requireView().findViewById(R.id.mainProgressBar).getVisibility());

        loadNextPage(grid, firstPage);
    }

    @Test
    public void tappingAnItemDownloadsItAndOpensTheGifScreenWhoseShareSendsIt() throws Exception {
        RecyclerView grid = gridWithItemsShown();
        // Opening the main screen left earlier starts in the queue. Clearing them makes the first
        // start found be the tap's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the lambda pass out the intent it finds, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        AppTestRule.idleUntil(() -> {
            // Each poll moves two virtual seconds forward, so the download's delayed steps can
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        assertEquals(ShowGifActivity.class.getName(), started[0].getComponent().getClassName());

        ShowGifActivity screen = Robolectric.buildActivity(ShowGifActivity.class, started[0]).setup().get();
        // The "file" extra is a path to the downloaded file. Its size must equal the length of
        // AppTestRule.png(0).
        File file = new File(started[0].getStringExtra("file"));
        assertTrue(file.length() > 0);
        assertEquals(file.length(), AppTestRule.png(0).length);
        AppTestRule.idleUntil(() -> ((ImageView) screen.findViewById(R.id.ivGif)).getDrawable() != null);
        screen.findViewById(R.id.btnShareGif).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The share goes through a chooser that wraps the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("whatsapp.wastickerapp.love.smiley.emoji.stickerforwhatsapp.fileprovider", shared.getAuthority());
    }

    @Test
    public void offlineTheOfflinePanelsShowWithNoDialogOverThem() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the app offline. No dialog may be showing over the two
        // offline panels.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoveDashbord main = AppTestRule.openMainScreen();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        StickerCategoryFragment stickers = tab(main, StickerCategoryFragment.class, 0);
        assertEquals(View.VISIBLE, stickers.requireView().findViewById(R.id.noInternetContainer).getVisibility());
        GifFragment gifs = tab(main, GifFragment.class, 1);
        assertEquals(View.VISIBLE, gifs.requireView().findViewById(R.id.noInternetContainer).getVisibility());
    }

    @Test
    public void refreshTappedWhileOfflineLoadsThePageOnceWhenOnline() throws Exception {
        app.serveImages(6);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real NetworkInfo is kept so that it can be restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GifFragment gifs = tab(AppTestRule.openMainScreen(), GifFragment.class, 1);
        View refresh = gifs.requireView().findViewById(R.id.btnRefresh);
        // Two taps while offline must not leave loads queued that run once the network is back.
        refresh.performClick();
        refresh.performClick();

        shadowOf(connectivity).setActiveNetworkInfo(online);
        refresh.performClick();
        RecyclerView grid = gifs.requireView().findViewById(R.id.catsRecyclerView);
        AppTestRule.idleUntil(() -> grid.getAdapter().getItemCount() >= 6);
        int firstPage = grid.getAdapter().getItemCount();
        loadNextPage(grid, firstPage);
        shadowOf(Looper.getMainLooper()).idle();
        // The exact count after the next page shows that the taps made offline did not add a
        // second load.
        assertEquals("the next page is added once", firstPage + 7, grid.getAdapter().getItemCount());
    }

    @Test
    public void aDownloadThatFailsClosesItsDialog() throws Exception {
        RecyclerView grid = gridWithItemsShown();
        // Serving nothing makes the download fail. The latest dialog, read right after the click,
        // is the progress dialog, and it must close.
        AppTestRule.removeServedImages();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        AppTestRule.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return !progress.isShowing();
        });
    }
}
