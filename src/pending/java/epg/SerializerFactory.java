/*
 * Returns, by kind, the EpgTimeline serializer, an ec.e_2 over the ProgramDto or EpisodeDto
 * serializer, or T9.B_2.a for kind 2; any kind from 3 upward yields the EpisodeDto wrapper.
 */
package epg;

import episodes.EpisodeDto;
import programs.ProgramDto;

public final class SerializerFactory implements ia.a_2 {
    public final int kind;

    public SerializerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EpgTimeline.Companion.serializer();
            case 1:
                return new ec.e_2<>(ProgramDto.$serializer.INSTANCE);
            case 2:
                return T9.B_2.a;
            default:
                return new ec.e_2<>(EpisodeDto.$serializer.INSTANCE);
        }
    }
}
