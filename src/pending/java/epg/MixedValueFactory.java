package epg;

import channels.ChannelDto;
import programs.ProgramLinkDto;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Several kinds repeat the same result: kinds 2, 4 and above 7 give the unit value, and kinds 5
 * and 7 both give a false-initialised state.
 */
public final class MixedValueFactory implements kotlin.jvm.functions.Function0 {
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
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ChannelDto.$serializer.INSTANCE);
            case 2:
                return kotlin.Unit.INSTANCE;
            case 3:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(ProgramLinkDto.$serializer.INSTANCE);
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 7:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
