package epg;

import androidx.compose.runtime.SnapshotIntStateKt;

import content.ContentDto;

import kotlinx.serialization.internal.IntSerializer;

import hero.HeroBackground;

import java.lang.annotation.Annotation;

import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;

/**
 * Lazily builds one value per kind; any kind outside 0..3 yields a fresh r0_2(0) on every call.
 */
public final class EpgAvailableAsFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public EpgAvailableAsFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The serial names pair by index with EpgAvailableAs.values(), so their order must
                // match the enum's declaration order.
                return kotlinx.serialization.internal.EnumsKt.createMarkedEnumSerializer("no.renrolor.tv.core.common.model.EpgAvailableAs", EpgAvailableAs.values(), new String[]{"ondemand", "live"}, new Annotation[][]{null, null});
            case 1:
                return X1.b_2.f(ContentDto.$serializer.INSTANCE);
            case 2:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.Modifier.Companion, 0, HeroBackground.INSTANCE);
            case 3:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(new kotlinx.serialization.internal.ArrayListSerializer<>(IntSerializer.INSTANCE));
            default:
                return SnapshotIntStateKt.mutableIntStateOf(0);
        }
    }
}
