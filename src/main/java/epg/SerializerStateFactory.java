package epg;

import kotlinx.serialization.internal.IntSerializer;

/**
 * Kind 0 gives the TransmissionType serializer, kind 1 a nested list serializer, and any other kind
 * the unit value.
 */
public final class SerializerStateFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public SerializerStateFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TransmissionType.Companion.serializer();
            case 1:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(new kotlinx.serialization.internal.ArrayListSerializer<>(IntSerializer.INSTANCE));
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
