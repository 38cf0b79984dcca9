package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.g_2;

import h.d0.b.p;
import h.d0.c.i_2;
import h.d0.c.j_2;
import h.d0.c.l_2;

import tallavex.free.emoji.smiley.sticker.love.app.viewmodel2.AdSettingsViewModel;
import tallavex.free.emoji.smiley.sticker.love.app.utility.DownloadManager2;

final class SessionDefinition extends j_2<AdSettingsViewModel> implements p<k.b.c.m.a, k.b.c.j.a, AdSettingsViewModel> {

    public static final SessionDefinition INSTANCE = new SessionDefinition();

    SessionDefinition() {
        super(2);
    }

    @Override
    public final AdSettingsViewModel j(k.b.c.m.a receiver$0, k.b.c.j.a it) {
        i_2.c(receiver$0, "$receiver");
        i_2.c(it, "it");
        // All five dependencies are Singles in ModuleDefinition, so every consumer of
        // AdSettingsViewModel shares them. This object is itself the Single behind all six
        // view-model factories. Removing any of these declarations breaks this lookup and those
        // view models.
        g_2 remoteConfigHelper = (g_2) receiver$0.g(l_2.a(g_2.class), null, null);
        FirebaseAuth firebaseAuthService = (FirebaseAuth) receiver$0.g(l_2.a(FirebaseAuth.class), null, null);
        FirebaseDatabase firebaseService = (FirebaseDatabase) receiver$0.g(l_2.a(FirebaseDatabase.class), null, null);
        d.d.a.e.b_2 adsHelper = (d.d.a.e.b_2) receiver$0.g(l_2.a(d.d.a.e.b_2.class), null, null);
        DownloadManager2 downloadManager = (DownloadManager2) receiver$0.g(l_2.a(DownloadManager2.class), null, null);
        return new AdSettingsViewModel(remoteConfigHelper, firebaseAuthService, firebaseService, adsHelper, downloadManager);
    }
}
