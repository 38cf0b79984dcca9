/*
 * Robolectric tests for the App application class and its Koin graph. They check which definitions
 * resolve as shared singles and which create a new instance on each lookup, and that one
 * AdSettingsViewModel is shared with PackViewModel. A remote-config JSON value is fed in, and the
 * tests check how it reaches the auth and ad flags, and that an empty value leaves a flag unset.
 * Further tests cover Firebase sign-in with delivery of the "release" node, and flags that, once
 * written, are read back from a new TinyDb.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.data.local.prefs.TinyDb;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tallavex.free.emoji.smiley.sticker.love.app.AppTestRule;
import tallavex.free.emoji.smiley.sticker.love.app.u.AppConstants;
import tallavex.free.emoji.smiley.sticker.love.app.utility.App;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    @Test
    public void applicationStartsKoinAndEveryDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Each class must resolve to the same instance on two lookups. The simple name labels a
        // failing assertion.
        for (Class<?> single : new Class<?>[]{DatabaseSource.class, FirebaseDatabase.class, FirebaseAuth.class,
                FirebaseRemoteConfig.class, TinyDb.class, DownloadManager2.class, AdSettingsViewModel.class}) {
            assertSame(single.getSimpleName(), AppTestRule.koin(single), AppTestRule.koin(single));
        }
        // DatabaseProvider gives a new instance on each lookup.
        assertNotSame(AppTestRule.koin(DatabaseProvider.class), AppTestRule.koin(DatabaseProvider.class));
        AdSettingsViewModel shared = AppTestRule.koin(AdSettingsViewModel.class);
        // PackViewModel's repository is the same AdSettingsViewModel single that Koin hands out
        // directly.
        assertSame(shared, AppTestRule.koin(PackViewModel.class).getRepository());
        // AuthViewModel is also created anew on each lookup, so the instances read in other tests
        // are not the same object.
        assertNotSame(AppTestRule.koin(AuthViewModel.class), AppTestRule.koin(AuthViewModel.class));
        for (Class<?> viewModel : new Class<?>[]{PrivacyViewModel.class, StatusViewModel.class,
                WallpaperViewModel.class, PagedContentViewModel.class}) {
            assertTrue(viewModel.isInstance(AppTestRule.koin(viewModel)));
        }
        // With nothing stored, the database reports the app as not rated.
        assertFalse(AppTestRule.koin(DatabaseProvider.class).getDatabase().isRatingApplied());
    }

    @Test
    public void remoteConfigValueReachesTheAdFlagsAndAnEmptyOneLeavesThemUnset() throws Exception {
        // The value is a JSON object under wa_stickers_ad_settings_gif_wallpaper, with three
        // boolean ad flags.
        app.useRemoteConfig("{\"wa_stickers_ad_settings_gif_wallpaper\": "
                + "{\"inside_drawer_menu_native\": true, \"home_scree_center_native\": false, \"main_screen_bannerTypeFb\": true}}");
        // The wait polls a fresh AuthViewModel each time until pending is set. After it, pending
        // and failure are true and status is false.
        AppTestRule.idleUntil(() -> AppTestRule.koin(AuthViewModel.class).getAuthPending().getValue() != null);
        AuthViewModel auth = AppTestRule.koin(AuthViewModel.class);
        assertEquals(Boolean.TRUE, auth.getAuthPending().getValue());
        assertEquals(Boolean.FALSE, auth.getAuthStatus().getValue());
        assertEquals(Boolean.TRUE, auth.getAuthFailure().getValue());

        // The same key is given an empty string. A new AdSettingsViewModel is built by hand,
        // because the Koin single already holds the values from the first config.
        app.useRemoteConfig("{\"wa_stickers_ad_settings_gif_wallpaper\": \"\"}");
        AdSettingsViewModel fresh = new AdSettingsViewModel(FirebaseRemoteConfig.getInstance(), FirebaseAuth.getInstance(),
                FirebaseDatabase.getInstance(), AppTestRule.koin(TinyDb.class), AppTestRule.koin(DownloadManager2.class));
        // The condition is already true, so this call only gives queued callbacks a chance to run
        // before the flag is read.
        AppTestRule.idleUntil(() -> true);
        // Null, not false, shows that the empty value left the flag unset.
        assertNull(fresh.getInsideDrawerMenuNative().getValue());
    }

    @Test
    public void authenticateSignsInAndDeliversTheReleaseNode() throws Exception {
        // Both a release and a debug node exist. The delivered snapshot's key is "release", so
        // only that branch is read.
        app.write(app.database, "{\"release\": {\"love\": {\"categoryName\": \"Love\"}}, \"debug\": {}}");
        List<DataSnapshot> delivered = new ArrayList<>();
        // The second argument is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE.
        AppTestRule.koin(AuthViewModel.class).authenticate(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                delivered.add(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        }, () -> Unit.INSTANCE);
        // The snapshot arrives asynchronously. A non-null current user afterwards shows that
        // sign-in happened before the read.
        AppTestRule.idleUntil(() -> !delivered.isEmpty());
        assertTrue(FirebaseAuth.getInstance().getCurrentUser() != null);
        assertEquals("release", delivered.get(0).getKey());
        assertEquals("Love", delivered.get(0).child("love").child("categoryName").getValue());
    }

    @Test
    public void privacyAndDataLoadedFlagsPersistThroughTinyDb() {
        // The two flags are written through two different view models. A new TinyDb reads both
        // back, while "remove_ads", never written, reads false.
        AppTestRule.koin(PrivacyViewModel.class).setPolicyAccepted(AppConstants.getPrivacyPolicyKey(), true);
        AppTestRule.koin(AuthViewModel.class).setKeyValue(AppConstants.getDataLoadedKey(), true);
        TinyDb reopened = new TinyDb(RuntimeEnvironment.getApplication());
        assertTrue(reopened.getBoolean(AppConstants.getPrivacyPolicyKey()));
        assertTrue(reopened.getBoolean(AppConstants.getDataLoadedKey()));
        assertFalse(reopened.getBoolean("remove_ads"));
    }
}
