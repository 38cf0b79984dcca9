/*
 * Gathers what the sticker screens need from Firebase, the network, local preferences and the
 * download manager. Construction starts an asynchronous Remote Config fetch. Its JSON value is
 * parsed into RemoteAdValues and posted into one LiveData flag per ad slot, which screens observe
 * through the getters. loadValueAd attaches a Realtime Database listener, first signing in
 * anonymously when no user exists. The fetch methods enqueue Retrofit calls with the caller's
 * callback, and the remaining methods forward to TinyDb and DownloadManager2.
 */
package tallavex.free.emoji.smiley.sticker.love.app.viewmodel2;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.Gson;

import core.data.local.prefs.TinyDb;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;
import retrofit2.Callback;

import tallavex.free.emoji.smiley.sticker.love.app.models.WallpaperModel;
import tallavex.free.emoji.smiley.sticker.love.app.models.response.ApiResponse;
import tallavex.free.emoji.smiley.sticker.love.app.network.ApiService;
import tallavex.free.emoji.smiley.sticker.love.app.network.RetrofitClient;
import tallavex.free.emoji.smiley.sticker.love.app.release.ReleaseDatabase;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;
import tallavex.free.emoji.smiley.sticker.love.app.utility.RemoteAdValues;

public final class AdSettingsViewModel {
    /**
     * Created from the Giphy base URL in the constructor, and serves the /v1 emoji, sticker and
     * text calls.
     */
    private ApiService stickerApi;
    /**
     * Created from the AppConstants.getPixabayUrl() base, and used only by fetchWallpapers.
     */
    private ApiService giphyApi;

    private FirebaseAuth firebaseAuth;
    private FirebaseDatabase firebaseDatabase;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Each flag starts with no value and receives one posted value per completed Remote Config
     * fetch that parses, so observers see nothing until then.
     */
    private final MutableLiveData<Boolean> splashScreenNative;
    private final MutableLiveData<Boolean> splashCloseInterstitial;
    private final MutableLiveData<Boolean> insideDrawerMenuNative;
    private final MutableLiveData<Boolean> homeScreenCenterNative;
    private final MutableLiveData<Boolean> homeScreenPackClickInterstitial;
    private final MutableLiveData<Boolean> wallpaperScreenInsideListNative;
    private final MutableLiveData<Boolean> wallpaperClickInterstitial;
    private final MutableLiveData<Boolean> wallpaperDownloadClickInterstitial;
    private final MutableLiveData<Boolean> setAsWallpaperClickInterstitial;
    private final MutableLiveData<Boolean> morePacksNativeInsideList;
    private final MutableLiveData<Boolean> morePacksPackClickInterstitial;
    /**
     * The flags ending in TypeFb are filled from the RemoteAdValues getters with the same suffix,
     * in the same callback as the others.
     */
    private final MutableLiveData<Boolean> splashCloseInterstitialTypeFb;
    private final MutableLiveData<Boolean> morePacksPackClickInterstitialTypeFb;
    private final MutableLiveData<Boolean> splashScreenNativeTypeFb;
    private final MutableLiveData<Boolean> mainScreenHorizontalListNativeAdTypeFb;
    private final MutableLiveData<Boolean> morePacksNativeInsideListTypeFb;
    private final MutableLiveData<Boolean> morePackScreenBannerTypeFb;
    private final MutableLiveData<Boolean> mainScreenBannerTypeFb;
    private final MutableLiveData<Boolean> stickerDetailScreenBannerTypeFb;
    private final MutableLiveData<Boolean> nativeInsideWallpaperListTypeFb;
    private final MutableLiveData<Boolean> nativeInsideGifListTypeFb;

    /**
     * Backs the boolean preference methods and every PackDataDao that getDao returns.
     */
    private TinyDb tinyDb;

    /**
     * Shared download tracker; pack ids are turned into string keys before they reach it.
     */
    private DownloadManager2 downloadingManager;

    public AdSettingsViewModel(FirebaseRemoteConfig firebaseRemoteConfig, FirebaseAuth firebaseAuth,
                               FirebaseDatabase firebaseDatabase, TinyDb tinyDB,
                               DownloadManager2 downloadingManager) {
        this.remoteConfig = firebaseRemoteConfig;
        this.firebaseAuth = firebaseAuth;
        this.firebaseDatabase = firebaseDatabase;
        this.tinyDb = tinyDB;
        this.downloadingManager = downloadingManager;


        splashScreenNative = new MutableLiveData<>();
        splashCloseInterstitial = new MutableLiveData<>();
        insideDrawerMenuNative = new MutableLiveData<>();
        homeScreenCenterNative = new MutableLiveData<>();
        wallpaperScreenInsideListNative = new MutableLiveData<>();
        homeScreenPackClickInterstitial = new MutableLiveData<>();
        wallpaperClickInterstitial = new MutableLiveData<>();
        wallpaperDownloadClickInterstitial = new MutableLiveData<>();
        setAsWallpaperClickInterstitial = new MutableLiveData<>();
        morePacksNativeInsideList = new MutableLiveData<>();
        morePacksPackClickInterstitial = new MutableLiveData<>();
        splashCloseInterstitialTypeFb = new MutableLiveData<>();
        morePacksPackClickInterstitialTypeFb = new MutableLiveData<>();
        splashScreenNativeTypeFb = new MutableLiveData<>();
        mainScreenHorizontalListNativeAdTypeFb = new MutableLiveData<>();
        morePacksNativeInsideListTypeFb = new MutableLiveData<>();
        morePackScreenBannerTypeFb = new MutableLiveData<>();
        mainScreenBannerTypeFb = new MutableLiveData<>();
        stickerDetailScreenBannerTypeFb = new MutableLiveData<>();
        nativeInsideWallpaperListTypeFb = new MutableLiveData<>();
        nativeInsideGifListTypeFb = new MutableLiveData<>();

        // Runs after every LiveData field exists, since the completion callback posts to them. The
        // API fields below are not used by it, so their later assignment does not matter here.
        fetchAdSettings();

        // giphyApi takes the sticker builder, whose base is AppConstants.getPixabayUrl(), and
        // fetchWallpapers relies on that base for its relative "api" path.
        giphyApi = RetrofitClient.INSTANCE.getStickerService(ApiService.class);
        // stickerApi takes the Giphy base, which the /v1 paths of fetchEmojis, fetchStickers and
        // fetchTexts resolve against.
        stickerApi = RetrofitClient.INSTANCE.getGiphyService(ApiService.class);
    }

    /**
     * fetchAndActivate makes freshly fetched values the active ones. addOnCompleteListener fires
     * on success and failure alike, so after a failed fetch getValue returns whatever value was
     * already active, or the default.
     */
    private final void fetchAdSettings() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> it) {
                // The whole ad configuration arrives as one JSON string under this key rather than
                // as separate Remote Config keys.
                FirebaseRemoteConfigValue configValue = remoteConfig.getValue("wa_stickers_ad_settings_gif_wallpaper");
                String jsnObject = configValue.asString();
                RemoteAdValues values = new Gson().fromJson(jsnObject, RemoteAdValues.class);
                // an empty config value parses to null
                if (values == null) {
                    return;
                }
                // postValue hands each value to the main thread, so observers receive it after
                // this callback returns. If two posts land before delivery, only the later one is
                // seen.
                splashScreenNative.postValue(values.getSplash_screen_native());
                splashCloseInterstitial.postValue(values.getSplash_close_interstitial());
                insideDrawerMenuNative.postValue(values.getInside_drawer_menu_native());
                homeScreenCenterNative.postValue(values.getHome_scree_center_native());
                wallpaperScreenInsideListNative.postValue(values.getWlpaper_scree_inside_list_native());
                homeScreenPackClickInterstitial.postValue(values.getHome_screen_pack_click_interstitial());
                wallpaperClickInterstitial.postValue(values.getWalpaper_click_interstitial());
                wallpaperDownloadClickInterstitial.postValue(values.getWalpaper_downld_click_interstitial());
                setAsWallpaperClickInterstitial.postValue(values.getSet_asWalpaper_click_interstitial());
                morePacksNativeInsideList.postValue(values.getMore_packs_native_inside_list());
                morePacksPackClickInterstitial.postValue(values.getMore_packs_pack_click_interstitial());
                splashCloseInterstitialTypeFb.postValue(values.getSplash_close_interstitialTypeFb());
                morePacksPackClickInterstitialTypeFb.postValue(values.getMore_packs_pack_click_interstitialTypeFb());
                splashScreenNativeTypeFb.postValue(values.getSplash_screen_nativeTypeFb());
                mainScreenHorizontalListNativeAdTypeFb.postValue(values.getMain_screen_horizontal_list_native_ad_typeFb());
                morePacksNativeInsideListTypeFb.postValue(values.getMore_packs_native_inside_listTypeFb());
                stickerDetailScreenBannerTypeFb.postValue(values.getSticker_detaile_screen_bannerTypeFb());
                mainScreenBannerTypeFb.postValue(values.getMain_screen_bannerTypeFb());
                morePackScreenBannerTypeFb.postValue(values.getMore_pack_screen_bannerTypeFb());
                nativeInsideGifListTypeFb.postValue(values.getNative_inside_gif_listTypeFb());
                nativeInsideWallpaperListTypeFb.postValue(values.getNative_inside_wallpaper_listTypeFb());
            }
        });
    }

    /**
     * Attaches valueAdListner through ReleaseDatabase, first signing in anonymously when
     * firebaseAuth.getCurrentUser() returns null. onAuthenticationFail can only run on the sign-in path, when
     * task.isSuccessful() is false, and then no listener is attached.
     */
    public final void loadValueAd(ValueEventListener valueAdListner, Function0<Unit> onAuthenticationFail) {
        // The user is checked on each call, so after one successful sign-in, later calls attach
        // the listener directly.
        if (firebaseAuth.getCurrentUser() == null) {
            firebaseAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public final void onComplete(Task<AuthResult> task) {
                    if (task.isSuccessful()) {
                        // Runs only after sign-in completes, so getCurrentUser() is no longer null
                        // when the listener is attached.
                        ReleaseDatabase.INSTANCE.addReleaseListener(firebaseDatabase, valueAdListner);
                    } else {
                        onAuthenticationFail.invoke();
                    }
                }
            });
        } else {
            ReleaseDatabase.INSTANCE.addReleaseListener(firebaseDatabase, valueAdListner);
        }
    }

    /**
     * Sends key, per_page=10 and page through searchGifs to the relative "api" path; page 3 yields
     * page=3&per_page=10. The callback runs later via enqueue. If giphyApi were null, no request
     * would be made and the callback would never be called.
     */
    public final void fetchWallpapers(int page, Callback<WallpaperModel> callback) {
        // HashMap gives no fixed order to the query parameters in the URL.
        HashMap<String, String> queries = new HashMap<>();
        queries.put("key", "YOUR_PIXABAY_API_KEY");
        queries.put("per_page", "10");
        queries.put("page", String.valueOf(page));
        Call<WallpaperModel> userData = giphyApi != null ? giphyApi.searchGifs(queries) : null;
        if (userData != null) {
            userData.enqueue(callback);
        }
    }

    /**
     * Passes mask 6, so the null key and 0 limit are replaced by the fixed key and 50. page goes
     * out unchanged as the offset: page 2 sends offset=2&limit=50, not offset 100.
     */
    public final void fetchEmojis(int page, Callback<ApiResponse> callback) {
        Call<ApiResponse> emojiData = stickerApi != null
                ? ApiService.DefaultImpls.getEmoji(stickerApi, page, null, 0, 6, null) : null;
        if (emojiData != null) {
            emojiData.enqueue(callback);
        }
    }

    /**
     * Uses the same defaults and offset handling as fetchEmojis, against the trending stickers
     * path.
     */
    public final void fetchStickers(int page, Callback<ApiResponse> callback) {
        Call<ApiResponse> userData = stickerApi != null
                ? ApiService.DefaultImpls.getSticker(stickerApi, page, null, 0, 6, null) : null;
        if (userData != null) {
            userData.enqueue(callback);
        }
    }

    /**
     * Uses the same defaults and offset handling as fetchEmojis, against the trending text path.
     */
    public final void fetchTexts(int page, Callback<ApiResponse> callback) {
        Call<ApiResponse> userData = stickerApi != null
                ? ApiService.DefaultImpls.getText(stickerApi, page, null, 0, 6, null) : null;
        if (userData != null) {
            userData.enqueue(callback);
        }
    }

    /**
     * The stored data version of each pack, kept in the same preferences.
     */
    public final PackDataDao getDao() {
        // Returns a new PackDataDao on each call, and all of them read and write through the same
        // tinyDb.
        return new PackDataDao(tinyDb);
    }

    public final TinyDb getTinyDb() {
        return tinyDb;
    }

    /**
     * Any key may be passed; the value is written under that key in tinyDb and read back by
     * getBooleanPref.
     */
    public final void setBooleanPref(String keyPrivacyPolicy, boolean value) {
        tinyDb.putBoolean(keyPrivacyPolicy, value);
    }

    public final boolean getBooleanPref(String keyPrivacyPolicy) {
        return tinyDb.getBoolean(keyPrivacyPolicy);
    }

    public final void addDownloadListener(DownloadManager2.DownloadListener listner) {
        // Listeners are held by downloadingManager until removeDownloadListener detaches the same
        // instance.
        downloadingManager.addListener(listner);
    }

    public final void removeDownloadListener(DownloadManager2.DownloadListener listner) {
        downloadingManager.removeListener(listner);
    }

    public final void startPackDownload(int id, String packUrl) {
        // The int id becomes its decimal string as the download key. isPackDownloaded converts the
        // same way, so both address the same entry.
        downloadingManager.startDownload(String.valueOf(id), packUrl);
    }

    public final boolean isPackDownloaded(int id) {
        // Answers with downloadingManager.isDownloading for the same key that startPackDownload
        // registered.
        return downloadingManager.isDownloading(String.valueOf(id));
    }

    /**
     * Each getter returns the field itself, not a read-only view, so a caller can also post to it.
     */
    public final MutableLiveData<Boolean> getSplashCloseInterstitialTypeFb() {
        return this.splashCloseInterstitialTypeFb;
    }

    public final MutableLiveData<Boolean> getMorePacksPackClickInterstitialTypeFb() {
        return this.morePacksPackClickInterstitialTypeFb;
    }

    public final MutableLiveData<Boolean> getSplashScreenNativeTypeFb() {
        return this.splashScreenNativeTypeFb;
    }

    public final MutableLiveData<Boolean> getMainScreenHorizontalListNativeAdTypeFb() {
        return this.mainScreenHorizontalListNativeAdTypeFb;
    }

    public final MutableLiveData<Boolean> getMorePacksNativeInsideListTypeFb() {
        return this.morePacksNativeInsideListTypeFb;
    }

    public final MutableLiveData<Boolean> getStickerDetailBannerTypeFb() {
        return this.stickerDetailScreenBannerTypeFb;
    }

    public final MutableLiveData<Boolean> getMorePackScreenBannerTypeFb() {
        return this.morePackScreenBannerTypeFb;
    }

    public final MutableLiveData<Boolean> getMainScreenBannerTypeFb() {
        return this.mainScreenBannerTypeFb;
    }

    public final MutableLiveData<Boolean> getNativeInsideGifListTypeFb() {
        return this.nativeInsideGifListTypeFb;
    }

    public final MutableLiveData<Boolean> getNativeInsideWallpaperListTypeFb() {
        return this.nativeInsideWallpaperListTypeFb;
    }

    public final MutableLiveData<Boolean> getHomeScreenCenterNative() {
        return homeScreenCenterNative;
    }

    public final MutableLiveData<Boolean> getHomeScreenPackClickInterstitial() {
        return homeScreenPackClickInterstitial;
    }

    public final MutableLiveData<Boolean> getInsideDrawerMenuNative() {
        return insideDrawerMenuNative;
    }

    public final MutableLiveData<Boolean> getMorePacksNativeInsideList() {
        return morePacksNativeInsideList;
    }

    public final MutableLiveData<Boolean> getMorePacksPackClickInterstitial() {
        return morePacksPackClickInterstitial;
    }

    public final MutableLiveData<Boolean> getSetAsWallpaperClickInterstitial() {
        return setAsWallpaperClickInterstitial;
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return splashCloseInterstitial;
    }

    public final MutableLiveData<Boolean> getSplashScreenNative() {
        return splashScreenNative;
    }

    public final MutableLiveData<Boolean> getWallpaperClickInterstitial() {
        return wallpaperClickInterstitial;
    }

    public final MutableLiveData<Boolean> getWallpaperDownloadClickInterstitial() {
        return wallpaperDownloadClickInterstitial;
    }

    /**
     * Like the other getters, this returns the shared instance, so every observer of a slot sees
     * the same posted value.
     */
    public final MutableLiveData<Boolean> getWallpaperScreenInsideListNative() {
        return wallpaperScreenInsideListNative;
    }

}
