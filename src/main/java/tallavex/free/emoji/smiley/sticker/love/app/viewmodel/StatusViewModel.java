/*
 * Exposes five Boolean LiveData objects of the AdSettingsViewModel repository under status-style
 * getter names, with no state or logic of its own. Each getter returns what the repository's
 * matching getter returns, so anything holding that repository sees the same objects.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

public final class StatusViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public StatusViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
    }

    public final MutableLiveData<Boolean> getPendingStatus() {
        return this.repository.getMorePackScreenBannerTypeFb();
    }

    public final MutableLiveData<Boolean> getSavedStatus() {
        return this.repository.getMorePacksNativeInsideList();
    }

    public final MutableLiveData<Boolean> getLoadingStatus() {
        return this.repository.getMorePacksNativeInsideListTypeFb();
    }

    public final MutableLiveData<Boolean> getErrorStatus() {
        return this.repository.getMorePacksPackClickInterstitial();
    }

    public final MutableLiveData<Boolean> getEmptyStatus() {
        return this.repository.getMorePacksPackClickInterstitialTypeFb();
    }
}
