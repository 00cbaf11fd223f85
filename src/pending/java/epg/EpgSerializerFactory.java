/*
 * Kind 0 yields the EpgTimeline companion serializer, and any other kind wraps the ProgramDto
 * serializer in a new ec.e_2 on each call.
 */
package epg;

import programs.ProgramDto;

public final class EpgSerializerFactory implements ia.a_2 {
    public final int kind;

    public EpgSerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EpgTimeline.Companion.serializer();
            default:
                return new ec.e_2<>(ProgramDto.$serializer.INSTANCE);
        }
    }
}
