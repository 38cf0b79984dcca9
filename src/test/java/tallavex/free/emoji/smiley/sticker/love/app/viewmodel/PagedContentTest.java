/*
 * Robolectric tests that run the GIF and wallpaper view models against a local image server
 * started by AppTestRule.serveImages, which returns its base URL and serves files named img00.png,
 * img01.png and so on. Each test triggers loads, waits with idleUntil until the observed LiveData
 * changes, and checks the page contents and the loading flag.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse;

/** GIF and wallpaper pages through the app's view models, Retrofit and the web-API replacement. */
@RunWith(RobolectricTestRunner.class)
public class PagedContentTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void gifPagesFillTheListsFromTheServerAndTheNextPageFollows() throws Exception {
        // Three images, img00.png to img02.png, each reachable under url + "/files/".
        String url = app.serveImages(3);
        PagedContentViewModel viewModel = new PagedContentViewModel(AppTestRule.koin(tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel.class));
        List<ArrayList<ApiResponse.Datum>> pages = new ArrayList<>();
        // observeForever appends every emission, so pages.size() counts the pages delivered, which
        // is what each idleUntil waits on.
        viewModel.getTexts().observeForever(pages::add);

        // Starts the first load; the first page carries all three images.
        viewModel.cycleCategory();
        AppTestRule.idleUntil(() -> pages.size() == 1);
        assertEquals(3, pages.get(0).size());
        assertEquals("img00.png", pages.get(0).get(0).getId());
        assertEquals(url + "/files/img00.png", pages.get(0).get(0).getImages().getOriginal().getUrl());
        // Loading must be off again once a page has arrived.
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());

        viewModel.refreshTexts();
        AppTestRule.idleUntil(() -> pages.size() == 2);
        // the page index is sent as GIPHY's offset
        assertEquals("img01.png", pages.get(1).get(0).getId());

        viewModel.refreshTexts();
        // Offset 2 begins the third and last page at img02.png.
        AppTestRule.idleUntil(() -> pages.size() == 3);
        // three items make three pages: a further call asks for nothing and leaves loading off
        viewModel.refreshTexts();
        assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
    }

    @Test
    public void wallpaperPagesAppendTheServersHits() throws Exception {
        String url = app.serveImages(12);
        WallpaperViewModel viewModel = AppTestRule.koin(WallpaperViewModel.class);
        // Of 12 images, page 1 brings only 10, which is the page size this assertion relies on.
        viewModel.loadWallpapers(1);
        AppTestRule.idleUntil(() -> viewModel.getHits().getValue() != null);
        assertEquals(10, viewModel.getHits().getValue().size());

        viewModel.loadWallpapers(2);
        // Page 2 adds the remaining 2, and the list must grow to 12 rather than be replaced by
        // them.
        AppTestRule.idleUntil(() -> viewModel.getHits().getValue().size() == 12);
        // Index 11 is the twelfth image, img11.png, which proves the hits were appended in server
        // order.
        Hit last = viewModel.getHits().getValue().get(11);
        assertEquals(url + "/files/img11.png", last.getLargeImageURL());
        assertTrue(last.getViews() > 0);
    }
}
