/*
 * Loads wallpaper pages from the repository and gathers their hits into one LiveData list.
 * loadWallpapers enqueues a single request and returns that LiveData straight away. The first
 * successful response sets the list and later ones append to it, so observers see the list grow
 * page by page.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin._Assertions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tallavex.free.emoji.smiley.sticker.love.app.models.Hit;
import tallavex.free.emoji.smiley.sticker.love.app.models.WallpaperModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

public final class WallpaperViewModel extends ViewModel {
    private AdSettingsViewModel repository;
    private MutableLiveData<ArrayList<Hit>> hits;

    public WallpaperViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
        this.hits = new MutableLiveData<>();
    }

    public final MutableLiveData<ArrayList<Hit>> loadWallpapers(int page) {
        // The returned LiveData is filled by this callback, not by the method itself. Observe it
        // rather than reading its value right after the call.
        repository.fetchWallpapers(page, new Callback<WallpaperModel>() {

            // A failed call leaves the list as it was.
            @Override
            public void onFailure(Call<WallpaperModel> call, Throwable throwable) {
            }

            @Override
            public void onResponse(Call<WallpaperModel> call, Response<WallpaperModel> response) {
                boolean hasBody = false;
                if (response.body() != null)
                    hasBody = true;
                // With Kotlin assertions enabled, a response with no body throws AssertionError
                // before the success check.
                if (_Assertions.ENABLED && !hasBody)
                    throw new AssertionError("Assertion failed");
                if (response.isSuccessful()) {
                    WallpaperModel body2 = response.body();
                    if (body2.getHits() != null) {
                        ArrayList<Hit> hit = getHits().getValue();
                        if (hit == null) {
                            MutableLiveData<ArrayList<Hit>> hits2 = getHits();
                            WallpaperModel body3 = response.body();
                            hits2.setValue(body3.getHits());
                        } else {
                            WallpaperModel body4 = response.body();
                            // addAll changes the existing list in place, which LiveData does not
                            // notice, so setting the same list again is what notifies observers.
                            // Example: a first page of 20 hits gives a list of 20, and a second
                            // page of 20 grows it to 40.
                            hit.addAll(body4.getHits());
                            getHits().setValue(hit);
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
