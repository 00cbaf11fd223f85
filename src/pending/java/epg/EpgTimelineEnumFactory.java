package epg;

import catalog.CatalogItemDto;
import app.series.model.UiItemDto;

import java.lang.annotation.Annotation;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Lazily builds one value per kind; the kind is fixed at construction and selects the branch, and
 * any kind outside 0..5 falls through to the CatalogItemDto list serializer.
 */
public final class EpgTimelineEnumFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public EpgTimelineEnumFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The serial names must stay in the same order as EpgTimeline.values(), since each
                // enum constant is paired with the name at the same index.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("no.renrolor.tv.core.common.model.EpgTimeline", EpgTimeline.values(), new String[]{"past", "present", "future"}, new Annotation[][]{null, null, null});
            case 1:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return kotlin.Unit.INSTANCE;
            case 4:
                return kotlin.Unit.INSTANCE;
            case 5:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(UiItemDto.$serializer.INSTANCE);
            default:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(CatalogItemDto.$serializer.INSTANCE);
        }
    }
}
