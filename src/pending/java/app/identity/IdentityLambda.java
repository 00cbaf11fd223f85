/*
 * Runs one of two bodies, chosen by kind, and each body reads the single captured argument.
 */
package app.identity;

import L9.z_2;

import java.util.ArrayList;

import no.renrolor.innlogging.library.storage.identities.IdentitiesSerializer;

import pa.q_2;

public final class IdentityLambda implements ia.a_2 {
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
            // Expects an ArrayList whose first element is a q_2; an empty list makes get(0) throw
            // IndexOutOfBoundsException.
            case 0: return ((q_2) ((ArrayList<?>) argument).get(0)).j();
            // Any kind other than 0, negative values included, lands here and casts argument to
            // z_2.
            default: return IdentitiesSerializer.a((z_2) argument);
        }
    }
}
