/*
 * Builds the single AdSettingsViewModel that every view-model factory in ModuleDefinition
 * consumes. It resolves five Singles from the scope in order: remote config, auth, database,
 * TinyDb and DownloadManager2. It passes them to the constructor in that same order. It is
 * registered as a Single, so it runs once per Koin container, and that first request also creates
 * any of the five that have not been built yet.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import core.data.local.prefs.TinyDb;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;

final class SessionDefinition extends Lambda<AdSettingsViewModel> implements Function2<Scope, DefinitionParameters, AdSettingsViewModel> {

    public static final SessionDefinition INSTANCE = new SessionDefinition();

    SessionDefinition() {
        super(2);
    }

    @Override
    public final AdSettingsViewModel invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each get is by class with no qualifier. If any of the five lookups throws, the later
        // ones are not resolved and no AdSettingsViewModel is built.
        FirebaseRemoteConfig remoteConfigHelper = (FirebaseRemoteConfig) receiver$0.get(Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class), null, null);
        FirebaseAuth firebaseAuthService = (FirebaseAuth) receiver$0.get(Reflection.getOrCreateKotlinClass(FirebaseAuth.class), null, null);
        FirebaseDatabase firebaseService = (FirebaseDatabase) receiver$0.get(Reflection.getOrCreateKotlinClass(FirebaseDatabase.class), null, null);
        TinyDb adsHelper = (TinyDb) receiver$0.get(Reflection.getOrCreateKotlinClass(TinyDb.class), null, null);
        DownloadManager2 downloadManager = (DownloadManager2) receiver$0.get(Reflection.getOrCreateKotlinClass(DownloadManager2.class), null, null);
        return new AdSettingsViewModel(remoteConfigHelper, firebaseAuthService, firebaseService, adsHelper, downloadManager);
    }
}
