package app.keyhole;

import kotlin.jvm.functions.Function0;
import no.renrolor.tv.core.common.ImageDto;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlin.Unit;

/**
 * Lambda shared by several call sites; kind picks what invoke returns.
 */
public final /* synthetic */ class ImageStateProvider implements Function0 {
    public final /* synthetic */ int kind;

    public /* synthetic */ ImageStateProvider(int i) {
        this.kind = i;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Scale factor 1.05 means a focused item grows by 5%; press scale and item name
                // take their declared defaults (0.97 of focus, "").
                return no.renrolor.tv.core.ui.compose.modifiers.ScaleOnFocusKt.scaleOnFocus(androidx.compose.ui.Modifier.Companion, 1.05f, 0.97f * 1.05f, "");
            case 1:
                return Unit.INSTANCE;
            default:
                // Builds a new serializer on every call instead of caching one.
                return new ArrayListSerializer<>(ImageDto.Companion.serializer());
        }
    }
}
