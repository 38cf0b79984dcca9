/*
 * Forwards pack download work to the repository. Callers check whether a pack index is already
 * downloaded, start a download from a URL, and register or unregister DownloadListener objects. A
 * listener added here stays registered with the repository until removeListener gets the same
 * object.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2.DownloadListener;

public final class PackViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public PackViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
    }

    public final void addListener(DownloadListener downloadListener) {
        this.repository.addDownloadListener(downloadListener);
    }

    public final boolean isPackDownloaded(int packIndex) {
        return this.repository.isPackDownloaded(packIndex);
    }

    public final void savePack(int packIndex, String packUrl) {
        this.repository.startPackDownload(packIndex, packUrl);
    }

    public final AdSettingsViewModel getRepository() {
        return this.repository;
    }

    public final void removeListener(DownloadListener downloadListener) {
        this.repository.removeDownloadListener(downloadListener);
    }

    public final MutableLiveData<Boolean> getDownloadStatus() {
        return this.repository.getStickerDetailBannerTypeFb();
    }
}
