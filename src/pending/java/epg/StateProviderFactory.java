package epg;

import programs.ProgramDto;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Lazily builds one value per kind; any kind above 2 yields the unit value Unit.INSTANCE.
 */
public final class StateProviderFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public StateProviderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(EpgEntry.$serializer.INSTANCE);
            case 1:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ProgramDto.$serializer.INSTANCE);
            case 2:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
