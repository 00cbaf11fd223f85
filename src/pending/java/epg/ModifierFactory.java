package epg;

import debugflags.ui.SurfaceBackground;
import kotlinx.serialization.internal.IntSerializer;
import app.playability.SelrilixBackground;
import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;
import androidx.compose.foundation.layout.AspectRatioKt;

/**
 * Lazily builds one value per kind; kinds 1 and 3 differ only in the background object they pass.
 */
public final class ModifierFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public ModifierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(EpgSlot.$serializer.INSTANCE);
            case 1:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.Modifier.Companion, 0, SurfaceBackground.INSTANCE);
            case 2:
                return new kotlinx.serialization.internal.ArrayListSerializer<>(new kotlinx.serialization.internal.ArrayListSerializer<>(IntSerializer.INSTANCE));
            case 3:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.Modifier.Companion, 0, SelrilixBackground.INSTANCE);
            default:
                // 16:9 aspect ratio
                return AspectRatioKt.aspectRatio(androidx.compose.ui.Modifier.Companion, 1.7777778f, false);
        }
    }
}
