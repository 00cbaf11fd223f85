package epg;

import kotlinx.serialization.internal.StringSerializer;

/**
 * Kind 0 gives the EpgAvailableAs serializer, kind 1 a nested list serializer, and any other kind
 * the unit value.
 */
public final class SerializerStateFactory implements ia.a_2 {
    public final int kind;

    public SerializerStateFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EpgAvailableAs.Companion.serializer();
            case 1:
                return new ec.e_2<>(new ec.e_2<>(StringSerializer.INSTANCE));
            default:
                return T9.B_2.a;
        }
    }
}
