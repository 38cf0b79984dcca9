/*
 * Fills the Koin module with the app's definitions. Each step takes a definition lambda and wraps
 * it in a BeanDefinition built from the root-scope qualifier, a class key, no qualifier, a kind,
 * no secondary types, fresh Options and fresh Properties. It then adds that BeanDefinition to the
 * module. KoinModuleHolder runs this once through ModuleKt.module. Koin resolves definitions
 * lazily by key when they are requested, so the order of declarations does not decide creation
 * order. SessionDefinition pulls in five Singles, and every view model pulls in the
 * AdSettingsViewModel Single, which makes that object the state all six view models share.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.List;

import org.koin.androidx.viewmodel.dsl.ModuleExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Definitions;
import org.koin.core.definition.Kind;
import org.koin.core.definition.Options;
import org.koin.core.definition.Properties;
import org.koin.core.module.Module;
import org.koin.core.module.ModuleKt;
import org.koin.core.qualifier.Qualifier;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.data.local.prefs.TinyDb;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.AuthViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PackViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PagedContentViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.PrivacyViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.StatusViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.viewmodel.WallpaperViewModel;

// Declares the app's singletons first, then its factory-created view models.
final class ModuleDefinition extends Lambda<Unit> implements Function1<Module, Unit> {

  /**
   * Holds no state, so KoinModuleHolder can pass this one shared instance to ModuleKt.module.
   */
  public static final ModuleDefinition INSTANCE = new ModuleDefinition();

  /**
   * Arity 1: the lambda takes only the Module receiver.
   */
  ModuleDefinition() {
    super(1);
  }

  /**
   * Called with the module being built.
   */
  @Override
  public Unit invoke(Module receiver$0) {
    // Returns Unit after registering, because the Function1 contract requires a value.
    declareDefinitions(receiver$0);
    return Unit.INSTANCE;
  }

  /**
   * Adds eight Single and seven Factory definitions, each keyed by the class given to
   * Reflection.getOrCreateKotlinClass. Lookups elsewhere must use that exact key class.
   */
  public final void declareDefinitions(Module receiver$0) {
    // Throws on a null module before anything is registered.
    Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
    ContextDefinition contextDefinition = ContextDefinition.INSTANCE;
    Definitions contextKind = Definitions.INSTANCE;
    // Every definition takes the module's root-scope qualifier as its first BeanDefinition
    // argument.
    Qualifier contextRegistry = receiver$0.getRootScope();
    // Both flags are false here, and KoinModuleHolder also passes false for the module.
    // Definitions are therefore not created at start and cannot override an existing definition
    // with the same key.
    Options contextOptions = receiver$0.makeOptions(false, false);
    // No secondary types, so each definition answers only to the class key given in its
    // BeanDefinition.
    List contextList = CollectionsKt.emptyList();
    // The result of ContextDefinition is keyed by DatabaseSource, the class StoreDefinition asks
    // for; a lookup by ContextDatabaseSource would not find it.
    ModuleKt
        .addDefinition(receiver$0.getDefinitions(), new BeanDefinition(contextRegistry, Reflection.getOrCreateKotlinClass(DatabaseSource.class), null, contextDefinition, Kind.Single, contextList, contextOptions, new Properties()));
    StoreDefinition storeDefinition = StoreDefinition.INSTANCE;
    Definitions storeKind = Definitions.INSTANCE;
    Qualifier storeRegistry = receiver$0.getRootScope();
    Options storeOptions = receiver$0.makeOptions(false, false);
    List storeList = CollectionsKt.emptyList();
    // Factory kind: every DatabaseProvider lookup runs StoreDefinition again and produces a new
    // provider, while the DatabaseSource inside it stays the one Single.
    ModuleKt.addDefinition(receiver$0.getDefinitions(),
        new BeanDefinition(storeRegistry, Reflection.getOrCreateKotlinClass(DatabaseProvider.class), null, storeDefinition, Kind.Factory, storeList, storeOptions, new Properties()));
    DatabaseDefinition databaseDefinition = DatabaseDefinition.INSTANCE;
    Definitions databaseKind = Definitions.INSTANCE;
    Qualifier databaseRegistry = receiver$0.getRootScope();
    Options databaseOptions = receiver$0.makeOptions(false, false);
    List databaseList = CollectionsKt.emptyList();
    // Single kind, so DatabaseDefinition's persistence call happens once per Koin container, on
    // the first lookup.
    ModuleKt.addDefinition(receiver$0.getDefinitions(),
        new BeanDefinition(databaseRegistry, Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, databaseDefinition, Kind.Single, databaseList, databaseOptions, new Properties()));
    AuthDefinition authDefinition = AuthDefinition.INSTANCE;
    Definitions authKind = Definitions.INSTANCE;
    Qualifier authRegistry = receiver$0.getRootScope();
    Options authOptions = receiver$0.makeOptions(false, false);
    List authList = CollectionsKt.emptyList();
    // FirebaseAuth Single; getInstance is reached only when it is first resolved.
    ModuleKt.addDefinition(receiver$0.getDefinitions(), new BeanDefinition(authRegistry, Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, authDefinition, Kind.Single, authList, authOptions, new Properties()));
    // Keyed by FirebaseRemoteConfig, the same class SessionDefinition asks for.
    RemoteConfigDefinition remoteConfigDefinition = RemoteConfigDefinition.INSTANCE;
    Definitions remoteConfigKind = Definitions.INSTANCE;
    Qualifier remoteConfigRegistry = receiver$0.getRootScope();
    Options remoteConfigOptions = receiver$0.makeOptions(false, false);
    List remoteConfigList = CollectionsKt.emptyList();
    // Whatever RemoteConfigHelper.setupRemoteConfig returns on first resolution is cached and
    // handed to every later lookup.
    ModuleKt.addDefinition(receiver$0.getDefinitions(),
        new BeanDefinition(remoteConfigRegistry, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, remoteConfigDefinition, Kind.Single, remoteConfigList,
            remoteConfigOptions, new Properties()));
    // Keyed by TinyDb, the class SessionDefinition resolves for its ads dependency.
    AdsDefinition adsDefinition = AdsDefinition.INSTANCE;
    Definitions adsKind = Definitions.INSTANCE;
    Qualifier adsRegistry = receiver$0.getRootScope();
    Options adsOptions = receiver$0.makeOptions(false, false);
    List adsList = CollectionsKt.emptyList();
    // Built lazily from the Context on first lookup, then reused.
    ModuleKt.addDefinition(receiver$0.getDefinitions(), new BeanDefinition(adsRegistry, Reflection.getOrCreateKotlinClass(TinyDb.class), null, adsDefinition, Kind.Single, adsList, adsOptions, new Properties()));
    UtilityDefinition utilityDefinition = UtilityDefinition.INSTANCE;
    Definitions utilityKind = Definitions.INSTANCE;
    Qualifier utilityRegistry = receiver$0.getRootScope();
    Options utilityOptions = receiver$0.makeOptions(false, false);
    List utilityList = CollectionsKt.emptyList();
    // DownloadManager2 Single built from the Context; SessionDefinition is its consumer in this
    // module.
    ModuleKt.addDefinition(receiver$0.getDefinitions(), new BeanDefinition(utilityRegistry, Reflection.getOrCreateKotlinClass(DownloadManager2.class), null, utilityDefinition, Kind.Single, utilityList, utilityOptions, new Properties()));
    SessionDefinition sessionDefinition = SessionDefinition.INSTANCE;
    Definitions sessionKind = Definitions.INSTANCE;
    Qualifier sessionRegistry = receiver$0.getRootScope();
    Options sessionOptions = receiver$0.makeOptions(false, false);
    List sessionList = CollectionsKt.emptyList();
    // AdSettingsViewModel is registered as a plain Single, not a view-model factory, so one
    // instance serves all six view-model factories below. Its first resolution also builds the
    // remote config, auth, database, TinyDb and DownloadManager2 Singles if they do not exist yet.
    ModuleKt.addDefinition(receiver$0.getDefinitions(), new BeanDefinition(sessionRegistry, Reflection.getOrCreateKotlinClass(AdSettingsViewModel.class), null, sessionDefinition, Kind.Single, sessionList, sessionOptions, new Properties()));
    CacheMapDefinition cacheMapDefinition = CacheMapDefinition.INSTANCE;
    Definitions cacheMapKind = Definitions.INSTANCE;
    Qualifier cacheMapRegistry = receiver$0.getRootScope();
    Options cacheMapOptions = receiver$0.makeOptions(false, false);
    List cacheMapList = CollectionsKt.emptyList();
    // Keyed by the raw HashMap class; because of type erasure, any unqualified HashMap lookup
    // returns this Integer-to-Integer map.
    ModuleKt.addDefinition(receiver$0.getDefinitions(),
        new BeanDefinition(cacheMapRegistry, Reflection.getOrCreateKotlinClass(HashMap.class), null, cacheMapDefinition, Kind.Single, cacheMapList, cacheMapOptions, new Properties()));
    AppRepositoryDefinition privacyDefinitionSource = AppRepositoryDefinition.INSTANCE;
    Definitions privacyKind = Definitions.INSTANCE;
    Qualifier privacyRegistry = receiver$0.getRootScope();
    Options privacyOptions = receiver$0.makeOptions(false, false);
    List privacyList = CollectionsKt.emptyList();
    // The BeanDefinition is kept in a local because the same object must be added to the module
    // and then marked as a view model.
    BeanDefinition privacyDefinition = new BeanDefinition(privacyRegistry, Reflection.getOrCreateKotlinClass(PrivacyViewModel.class), null, privacyDefinitionSource, Kind.Factory, privacyList, privacyOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), privacyDefinition);
    // Only the six view-model definitions are passed to setIsViewModel after registration. The
    // DatabaseProvider factory is not.
    ModuleExtKt.setIsViewModel(privacyDefinition);
    AppFactoryDefinition authFactoryDefinitionSource = AppFactoryDefinition.INSTANCE;
    Definitions authFactoryKind = Definitions.INSTANCE;
    Qualifier authFactoryRegistry = receiver$0.getRootScope();
    Options authFactoryOptions = receiver$0.makeOptions(false, false);
    List authFactoryList = CollectionsKt.emptyList();
    // AuthViewModel factory keyed by its own class; each request builds a new one around the
    // shared AdSettingsViewModel.
    BeanDefinition authFactoryDefinition = new BeanDefinition(authFactoryRegistry, Reflection.getOrCreateKotlinClass(AuthViewModel.class), null, authFactoryDefinitionSource, Kind.Factory,
        authFactoryList, authFactoryOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), authFactoryDefinition);
    ModuleExtKt.setIsViewModel(authFactoryDefinition);
    AppFactoryTwoDefinition packDefinitionSource = AppFactoryTwoDefinition.INSTANCE;
    Definitions packKind = Definitions.INSTANCE;
    Qualifier packRegistry = receiver$0.getRootScope();
    Options packOptions = receiver$0.makeOptions(false, false);
    List packList = CollectionsKt.emptyList();
    // PackViewModel factory, registered with the same add-then-flag sequence.
    BeanDefinition packDefinition = new BeanDefinition(packRegistry, Reflection.getOrCreateKotlinClass(PackViewModel.class), null, packDefinitionSource, Kind.Factory, packList, packOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), packDefinition);
    ModuleExtKt.setIsViewModel(packDefinition);
    AppFactoryThreeDefinition wallpaperDefinitionSource = AppFactoryThreeDefinition.INSTANCE;
    Definitions wallpaperKind = Definitions.INSTANCE;
    Qualifier wallpaperRegistry = receiver$0.getRootScope();
    Options wallpaperOptions = receiver$0.makeOptions(false, false);
    List wallpaperList = CollectionsKt.emptyList();
    // WallpaperViewModel, and StatusViewModel after it, follow the same pattern: Factory kind,
    // their own class key, then the view-model flag.
    BeanDefinition wallpaperDefinition = new BeanDefinition(wallpaperRegistry, Reflection.getOrCreateKotlinClass(WallpaperViewModel.class), null, wallpaperDefinitionSource, Kind.Factory,
        wallpaperList, wallpaperOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), wallpaperDefinition);
    ModuleExtKt.setIsViewModel(wallpaperDefinition);
    AppFactoryFourDefinition statusDefinitionSource = AppFactoryFourDefinition.INSTANCE;
    Definitions statusKind = Definitions.INSTANCE;
    Qualifier statusRegistry = receiver$0.getRootScope();
    Options statusOptions = receiver$0.makeOptions(false, false);
    List statusList = CollectionsKt.emptyList();
    BeanDefinition statusDefinition = new BeanDefinition(statusRegistry, Reflection.getOrCreateKotlinClass(StatusViewModel.class), null, statusDefinitionSource, Kind.Factory, statusList, statusOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), statusDefinition);
    ModuleExtKt.setIsViewModel(statusDefinition);
    AppFactoryFiveDefinition pagedContentDefinitionSource = AppFactoryFiveDefinition.INSTANCE;
    Definitions pagedContentKind = Definitions.INSTANCE;
    Qualifier pagedContentRegistry = receiver$0.getRootScope();
    Options pagedContentOptions = receiver$0.makeOptions(false, false);
    List pagedContentList = CollectionsKt.emptyList();
    // PagedContentViewModel is registered last. A new view model needs the same add then
    // setIsViewModel pair with its own class key; without the flag it remains an ordinary factory.
    BeanDefinition pagedContentDefinition = new BeanDefinition(pagedContentRegistry, Reflection.getOrCreateKotlinClass(PagedContentViewModel.class), null, pagedContentDefinitionSource, Kind.Factory,
        pagedContentList, pagedContentOptions, new Properties());
    ModuleKt.addDefinition(receiver$0.getDefinitions(), pagedContentDefinition);
    ModuleExtKt.setIsViewModel(pagedContentDefinition);
  }
}
