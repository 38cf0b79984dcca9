package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import h.d0.b.l_2;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.v;
import h.y.h_2;

import java.util.HashMap;
import java.util.List;

import k.b.c.e.d_2;
import k.b.c.e.e_2;
import k.b.c.e.f_2;
import k.b.c.m.c_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel;

// Declares the app's singletons first, then its factory-created view models.
final class ModuleDefinition extends j_2 implements l_2 {

  /**
   * Holds no state, so KoinModuleHolder can pass this one shared instance to k.b.d.a.b.
   */
  public static final ModuleDefinition INSTANCE = new ModuleDefinition();

  ModuleDefinition() {
    super(1);
  }

  /**
   * Called with the module being built. The argument must be a k.b.c.i.a, or the cast throws
   * ClassCastException.
   */
  @Override
  public Object e(Object receiver$0) {
    declareDefinitions((k.b.c.i.a) receiver$0);
    return v.a;
  }

  /**
   * Adds eight Single and seven Factory definitions, each keyed by the class given to
   * h.d0.c.l_2.a. Lookups elsewhere must use that exact key class.
   */
  public final void declareDefinitions(k.b.c.i.a receiver$0) {
    i_2.c(receiver$0, "$receiver");
    // Registered under DatabaseSource.class, though ContextDefinition builds a
    // ContextDatabaseSource, so lookups must go through DatabaseSource.
    ContextDefinition contextDefinition = ContextDefinition.INSTANCE;
    d_2 contextKind = d_2.a;
    c_2 contextRegistry = receiver$0.b();
    f_2 contextOptions = receiver$0.d(false, false);
    List contextList = h_2.d();
    c_2
        .g(contextRegistry, new k.b.c.e.a(contextRegistry, h.d0.c.l_2.a(DatabaseSource.class), null, contextDefinition, e_2.Single, contextList, contextOptions, null, null, 384, null),
            false, 2, null);
    // Factory: every lookup makes a new DatabaseProvider, and each one wraps the single shared
    // DatabaseSource above.
    StoreDefinition storeDefinition = StoreDefinition.INSTANCE;
    d_2 storeKind = d_2.a;
    c_2 storeRegistry = receiver$0.b();
    f_2 storeOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List storeList = h_2.d();
    c_2.g(storeRegistry,
        new k.b.c.e.a(storeRegistry, h.d0.c.l_2.a(DatabaseProvider.class), null, storeDefinition, e_2.Factory, storeList, storeOptions, null, null, 384, null),
        false, 2, null);
    // Must stay Single. DatabaseDefinition enables persistence, which Firebase accepts only before
    // the database instance is first used.
    DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
    d_2 databaseKind = d_2.a;
    c_2 databaseRegistry = receiver$0.b();
    f_2 databaseOptions = receiver$0.d(false, false);
    List databaseList = h_2.d();
    c_2.g(databaseRegistry,
        new k.b.c.e.a(databaseRegistry, h.d0.c.l_2.a(FirebaseDatabase.class), null, databaseDefinition, e_2.Single, databaseList, databaseOptions, null,
            null, 384, null), false, 2, null);
    AuthDefinition authDefinition = AuthDefinition.INSTANCE;
    d_2 authKind = d_2.a;
    c_2 authRegistry = receiver$0.b();
    f_2 authOptions = receiver$0.d(false, false);
    List authList = h_2.d();
    c_2.g(authRegistry, new k.b.c.e.a(authRegistry, h.d0.c.l_2.a(FirebaseAuth.class), null, authDefinition, e_2.Single, authList, authOptions, null, null, 384, null),
        false, 2, null);
    // Keyed by com.google.firebase.remoteconfig.g_2, the same class SessionDefinition asks for.
    RemoteConfigDefinition remoteConfigDefinition = RemoteConfigDefinition.INSTANCE;
    d_2 remoteConfigKind = d_2.a;
    c_2 remoteConfigRegistry = receiver$0.b();
    f_2 remoteConfigOptions = receiver$0.d(false, false);
    List remoteConfigList = h_2.d();
    c_2.g(remoteConfigRegistry,
        new k.b.c.e.a(remoteConfigRegistry, h.d0.c.l_2.a(com.google.firebase.remoteconfig.g_2.class), null, remoteConfigDefinition, e_2.Single, remoteConfigList,
            remoteConfigOptions, null, null, 384, null), false, 2, null);
    // Keyed by d.d.a.e.b_2, the class SessionDefinition resolves for its ads dependency.
    AdsDefinition adsDefinition = AdsDefinition.INSTANCE;
    d_2 adsKind = d_2.a;
    c_2 adsRegistry = receiver$0.b();
    f_2 adsOptions = receiver$0.d(false, false);
    List adsList = h_2.d();
    c_2.g(adsRegistry, new k.b.c.e.a(adsRegistry, h.d0.c.l_2.a(d.d.a.e.b_2.class), null, adsDefinition, e_2.Single, adsList, adsOptions, null, null, 384, null),
        false, 2, null);
    UtilityDefinition utilityDefinition = UtilityDefinition.INSTANCE;
    d_2 utilityKind = d_2.a;
    c_2 utilityRegistry = receiver$0.b();
    f_2 utilityOptions = receiver$0.d(false, false);
    List utilityList = h_2.d();
    c_2.g(utilityRegistry, new k.b.c.e.a(utilityRegistry, h.d0.c.l_2.a(DownloadManager2.class), null, utilityDefinition, e_2.Single, utilityList, utilityOptions, null, null, 384, null),
        false, 2, null);
    // Single despite the view-model name. All six view-model factories below share one
    // AdSettingsViewModel, so its state is common to them.
    SessionDefinition sessionDefinition = SessionDefinition.INSTANCE;
    d_2 sessionKind = d_2.a;
    c_2 sessionRegistry = receiver$0.b();
    f_2 sessionOptions = receiver$0.d(false, false);
    List sessionList = h_2.d();
    c_2.g(sessionRegistry, new k.b.c.e.a(sessionRegistry, h.d0.c.l_2.a(AdSettingsViewModel.class), null, sessionDefinition, e_2.Single, sessionList, sessionOptions, null, null,
            384, null), false, 2, null);
    // Keyed by raw HashMap.class, so any HashMap lookup in this container receives this one shared
    // map.
    CacheMapDefinition cacheMapDefinition = CacheMapDefinition.INSTANCE;
    d_2 cacheMapKind = d_2.a;
    c_2 cacheMapRegistry = receiver$0.b();
    f_2 cacheMapOptions = receiver$0.d(false, false);
    List cacheMapList = h_2.d();
    c_2.g(cacheMapRegistry,
        new k.b.c.e.a(cacheMapRegistry, h.d0.c.l_2.a(HashMap.class), null, cacheMapDefinition, e_2.Single, cacheMapList, cacheMapOptions, null, null, 384,
            null), false, 2, null);
    // Every view model from here on is a Factory, so each lookup creates a fresh instance around
    // the shared AdSettingsViewModel.
    AppRepositoryDefinition privacyDefinitionSource = AppRepositoryDefinition.INSTANCE;
    d_2 privacyKind = d_2.a;
    c_2 privacyRegistry = receiver$0.b();
    f_2 privacyOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List privacyList = h_2.d();
    k.b.c.e.a privacyDefinition = new k.b.c.e.a(privacyRegistry, h.d0.c.l_2.a(PrivacyViewModel.class), null, privacyDefinitionSource, e_2.Factory, privacyList, privacyOptions, null,
        null, 384, null);
    c_2.g(privacyRegistry, privacyDefinition, false, 2, null);
    // Only the six view-model definitions are passed to k.b.b.a.d.a.a after registration. The
    // DatabaseProvider factory is not.
    k.b.b.a.d.a.a(privacyDefinition);
    // Pairings: AppFactoryDefinition gives AuthViewModel, Two gives Pack, Three Wallpaper, Four
    // Status, Five PagedContent. The key class must match the type its j returns.
    AppFactoryDefinition authFactoryDefinitionSource = AppFactoryDefinition.INSTANCE;
    d_2 authFactoryKind = d_2.a;
    c_2 authFactoryRegistry = receiver$0.b();
    f_2 authFactoryOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List authFactoryList = h_2.d();
    k.b.c.e.a authFactoryDefinition = new k.b.c.e.a(authFactoryRegistry, h.d0.c.l_2.a(AuthViewModel.class), null, authFactoryDefinitionSource, e_2.Factory,
        authFactoryList, authFactoryOptions, null, null, 384, null);
    c_2.g(authFactoryRegistry, authFactoryDefinition, false, 2, null);
    k.b.b.a.d.a.a(authFactoryDefinition);
    AppFactoryTwoDefinition packDefinitionSource = AppFactoryTwoDefinition.INSTANCE;
    d_2 packKind = d_2.a;
    c_2 packRegistry = receiver$0.b();
    f_2 packOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List packList = h_2.d();
    k.b.c.e.a packDefinition = new k.b.c.e.a(packRegistry, h.d0.c.l_2.a(PackViewModel.class), null, packDefinitionSource, e_2.Factory, packList, packOptions, null, null,
        384, null);
    c_2.g(packRegistry, packDefinition, false, 2, null);
    k.b.b.a.d.a.a(packDefinition);
    AppFactoryThreeDefinition wallpaperDefinitionSource = AppFactoryThreeDefinition.INSTANCE;
    d_2 wallpaperKind = d_2.a;
    c_2 wallpaperRegistry = receiver$0.b();
    f_2 wallpaperOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List wallpaperList = h_2.d();
    k.b.c.e.a wallpaperDefinition = new k.b.c.e.a(wallpaperRegistry, h.d0.c.l_2.a(WallpaperViewModel.class), null, wallpaperDefinitionSource, e_2.Factory,
        wallpaperList, wallpaperOptions, null, null, 384, null);
    c_2.g(wallpaperRegistry, wallpaperDefinition, false, 2, null);
    k.b.b.a.d.a.a(wallpaperDefinition);
    AppFactoryFourDefinition statusDefinitionSource = AppFactoryFourDefinition.INSTANCE;
    d_2 statusKind = d_2.a;
    c_2 statusRegistry = receiver$0.b();
    f_2 statusOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List statusList = h_2.d();
    k.b.c.e.a statusDefinition = new k.b.c.e.a(statusRegistry, h.d0.c.l_2.a(StatusViewModel.class), null, statusDefinitionSource, e_2.Factory, statusList, statusOptions, null,
        null, 384, null);
    c_2.g(statusRegistry, statusDefinition, false, 2, null);
    k.b.b.a.d.a.a(statusDefinition);
    AppFactoryFiveDefinition pagedContentDefinitionSource = AppFactoryFiveDefinition.INSTANCE;
    d_2 pagedContentKind = d_2.a;
    c_2 pagedContentRegistry = receiver$0.b();
    f_2 pagedContentOptions = k.b.c.i.a.e(receiver$0, false, false, 2, null);
    List pagedContentList = h_2.d();
    k.b.c.e.a pagedContentDefinition = new k.b.c.e.a(pagedContentRegistry, h.d0.c.l_2.a(PagedContentViewModel.class), null, pagedContentDefinitionSource, e_2.Factory,
        pagedContentList, pagedContentOptions, null, null, 384, null);
    c_2.g(pagedContentRegistry, pagedContentDefinition, false, 2, null);
    k.b.b.a.d.a.a(pagedContentDefinition);
  }
}
