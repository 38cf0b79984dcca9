/*
 * Returns the default FirebaseDatabase with disk persistence turned on. It is registered as a
 * Single keyed by FirebaseDatabase, so it runs once per Koin container, and SessionDefinition
 * receives the configured instance.
 */
package tallavex.free.emoji.smiley.sticker.love.app.di;

import com.google.firebase.database.FirebaseDatabase;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DatabaseDefinition extends Lambda<FirebaseDatabase> implements Function2<Scope, DefinitionParameters, FirebaseDatabase> {

    public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();

    DatabaseDefinition() {
        super(2);
    }

    @Override
    public final FirebaseDatabase invoke(Scope receiver$0, DefinitionParameters it) {
        Intrinsics.checkNotNullParameter(receiver$0, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        FirebaseDatabase databaseReference = FirebaseDatabase.getInstance();
        // Throws if getInstance returned null, and puts the named expression in the error message.
        Intrinsics.checkNotNullExpressionValue(databaseReference, "FirebaseDatabase.getInstance()");
        // Firebase accepts this call only before the instance is used in any other way, so other
        // code must obtain the database through this definition rather than by calling getInstance
        // directly first.
        databaseReference.setPersistenceEnabled(true);
        return databaseReference;
    }
}
