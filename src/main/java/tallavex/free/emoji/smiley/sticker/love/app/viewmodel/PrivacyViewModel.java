/*
 * Stores the privacy-policy acceptance flag as a boolean preference under a key the caller
 * supplies. It also exposes four of the repository's Boolean LiveData objects under policy-related
 * names.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

public final class PrivacyViewModel extends ViewModel {
    private AdSettingsViewModel repository;

    public PrivacyViewModel(AdSettingsViewModel dataRepository) {
        this.repository = dataRepository;
    }

    /**
     * Reads the preference that setPolicyAccepted writes, so both must use the same key for a read
     * to see a write.
     */
    public final boolean isPolicyAccepted(String keyPrivacyPolicy) {
        return this.repository.getBooleanPref(keyPrivacyPolicy);
    }

    public final MutableLiveData<Boolean> getPolicyStatus() {
        return this.repository.getSplashCloseInterstitial();
    }

    public final MutableLiveData<Boolean> getPolicyPending() {
        return this.repository.getSplashScreenNative();
    }

    public final void setPolicyAccepted(String keyPrivacyPolicy, boolean value) {
        this.repository.setBooleanPref(keyPrivacyPolicy, value);
    }

    public final MutableLiveData<Boolean> getPolicyAgreed() {
        return this.repository.getSplashCloseInterstitialTypeFb();
    }

    public final MutableLiveData<Boolean> getPolicyDeclined() {
        return this.repository.getSplashScreenNativeTypeFb();
    }
}
