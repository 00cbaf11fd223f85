package app.identity;

import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer;

/**
 * Shared lambda body chosen by kind; argument must match the type the chosen case casts to, or
 * invoke throws ClassCastException.
 */
public final class IdentityLambda implements kotlin.jvm.functions.Function0 {
    // Selects which body this shared lambda class runs.
    public final int kind;
    public final Object argument;

    public IdentityLambda(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0 expects a non-empty ArrayList whose first element is a KType; an empty list
            // throws IndexOutOfBoundsException.
            case 0: return ((kotlin.reflect.KType) ((ArrayList<?>) argument).get(0)).getClassifier();
            // Every kind other than 0 falls here, so argument must then be a Moshi.
            default: return IdentitiesSerializer.a((Moshi) argument);
        }
    }
}
