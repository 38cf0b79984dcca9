/*
 * Supplies FirebaseAuth to Koin by returning FirebaseAuth.getInstance(). ModuleDefinition
 * registers it as a Single keyed by FirebaseAuth, and SessionDefinition consumes it.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.auth.FirebaseAuth;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AuthDefinition extends Lambda<FirebaseAuth> implements Function2<Scope, DefinitionParameters, FirebaseAuth> {

    public static final AuthDefinition INSTANCE = new AuthDefinition();

    AuthDefinition() {
        super(2);
    }

    @Override
    public final FirebaseAuth invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The instance comes from Firebase's default app, so that app must be initialised before
        // this definition first resolves.
        return FirebaseAuth.getInstance();
    }
}
