/*
 * Returns, by kind, an ec.e_2 over the EpgEntry or ProgramDto serializer, an Hb.I_2.l seeded with
 * null for kind 2, or T9.B_2.a for kind 3 and above.
 */
package epg;

import programs.ProgramDto;

public final class StateProviderFactory implements ia.a_2 {
    public final int kind;

    public StateProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new ec.e_2<>(EpgEntry.$serializer.INSTANCE);
            case 1:
                return new ec.e_2<>(ProgramDto.$serializer.INSTANCE);
            case 2:
                return Hb.I_2.l(null);
            default:
                return T9.B_2.a;
        }
    }
}
