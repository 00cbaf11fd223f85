package epg;

import app.episode.EpisodeDto;
import programs.ProgramDto;

/**
 * Lazily builds one value per kind; kind 3 and any higher kind both yield the EpisodeDto list
 * serializer.
 */
public final class SerializerFactory implements kotlin.jvm.functions.Function0 {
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
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ProgramDto.$serializer.INSTANCE);
            case 2:
                return kotlin.Unit.INSTANCE;
            default:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(EpisodeDto.$serializer.INSTANCE);
        }
    }
}
