package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import h.x;

import java.util.ArrayList;

import l.t;

import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import tallavex.free.emoji.smiley.sticker.love.app.models.WallpaperModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

/**
 * Keeps one growing list of wallpaper hits across all loaded pages.
 */
public final class WallpaperViewModel extends ViewModel {
    private AdSettingsViewModel repository;
    private MutableLiveData<ArrayList<Hit>> hits;

    public WallpaperViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
        this.hits = new MutableLiveData<>();
    }

    /**
     * Returns hits at once; the list fills in when the response arrives. Each call appends one
     * page, so loading the same page twice duplicates its entries.
     */
    public final MutableLiveData<ArrayList<Hit>> loadWallpapers(int page) {
        repository.fetchWallpapers(page, new l.f_2<WallpaperModel>() {

            // Network failures are ignored: the list keeps its value and no error is reported.
            @Override
            public void a(l.d_2<WallpaperModel> call, Throwable throwable) {
            }

            @Override
            public void b(l.d_2<WallpaperModel> call, t<WallpaperModel> response) {
                boolean hasBody = false;
                if (response.a() != null)
                    hasBody = true;
                if (x.a && !hasBody)
                    throw new AssertionError("Assertion failed");
                if (response.d()) {
                    WallpaperModel body2 = response.a();
                    // A response without hits leaves the list unchanged.
                    if (body2.getHits() != null) {
                        ArrayList<Hit> hit = getHits().getValue();
                        // The first page becomes the list. Later pages are appended to the current
                        // list, and that same list is passed back to hits.
                        if (hit == null) {
                            MutableLiveData<ArrayList<Hit>> hits2 = getHits();
                            WallpaperModel body3 = response.a();
                            hits2.k(body3.getHits());
                        } else {
                            WallpaperModel body4 = response.a();
                            hit.addAll(body4.getHits());
                            getHits().k(hit);
                        }
                    }
                }
            }
        });
        return this.hits;
    }

    public final MutableLiveData<ArrayList<Hit>> getHits() {
        return this.hits;
    }

    public final MutableLiveData<Boolean> getWallpaperStatus() {
        return this.repository.getNativeInsideWallpaperListTypeFb();
    }

    public final MutableLiveData<Boolean> getWallpaperPending() {
        return this.repository.getWallpaperScreenInsideListNative();
    }

    public final MutableLiveData<Boolean> getWallpaperError() {
        return this.repository.getWallpaperClickInterstitial();
    }

}
