/*
 * Returns one value per kind on each call: serializers for kinds 0, 1 and 3, Hb.I_2.l results for
 * kinds 5 to 7, and T9.B_2.a for kinds 2, 4, and 8 or more.
 */
package epg;

import channels.ChannelDto;
import programs.ProgramLinkDto;

public final class MixedValueFactory implements ia.a_2 {
    public final int kind;

    public MixedValueFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EpgTimeline.Companion.serializer();
            case 1:
                return new ec.e_2<>(ChannelDto.$serializer.INSTANCE);
            case 2:
                return T9.B_2.a;
            case 3:
                return new ec.e_2<>(ProgramLinkDto.$serializer.INSTANCE);
            case 4:
                return T9.B_2.a;
            case 5:
                // Kinds 5 and 7 produce equal starting values, each from its own call to Hb.I_2.l.
                return Hb.I_2.l(Boolean.FALSE);
            case 6:
                return Hb.I_2.l(null);
            case 7:
                return Hb.I_2.l(Boolean.FALSE);
            default:
                return T9.B_2.a;
        }
    }
}
