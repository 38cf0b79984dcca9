/*
 * Reads and writes boolean preferences by key and starts a remote value load through a Firebase
 * ValueEventListener. It also exposes four of the repository's Boolean LiveData objects under its
 * own getter names. The repository reference is its only state, and each getter returns what the
 * matching repository getter returns.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.ValueEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

public final class AuthViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public AuthViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
    }

    public final boolean hasKey(String key) {
        return this.repository.getBooleanPref(key);
    }

    /**
     * Both the listener and the failure callback go to the repository unchanged, and the
     * repository decides when they run.
     */
    public final void authenticate(ValueEventListener valueAdListner, Function0<Unit> onAuthenticationFail) {
        this.repository.loadValueAd(valueAdListner, onAuthenticationFail);
    }

    public final MutableLiveData<Boolean> getAuthStatus() {
        return this.repository.getHomeScreenCenterNative();
    }

    public final MutableLiveData<Boolean> getAuthResult() {
        return this.repository.getHomeScreenPackClickInterstitial();
    }

    public final MutableLiveData<Boolean> getAuthPending() {
        return this.repository.getInsideDrawerMenuNative();
    }

    public final MutableLiveData<Boolean> getAuthFailure() {
        return this.repository.getMainScreenBannerTypeFb();
    }

    public final void setKeyValue(String key, boolean value) {
        this.repository.setBooleanPref(key, value);
    }
}
