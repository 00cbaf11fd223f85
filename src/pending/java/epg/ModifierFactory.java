/*
 * Returns one of five values by kind. These are a single or a nested ec.e_2 serializer wrapper,
 * two backgrounds over the same base modifier that differ only in their colour object, or an
 * aspect-ratio modifier.
 */
package epg;

import debugflags.ui.SurfaceBackground;
import ec.S_2;
import app.playability.SelrilixBackground;
import no.renrolor.tv.core.ui.compose.modifiers.SelrilixModifiersKt;

public final class ModifierFactory implements ia.a_2 {
    public final int kind;

    public ModifierFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 wraps the EpgSlot serializer; any kind above 3 falls through to the
                // aspect-ratio branch.
                return new ec.e_2<>(EpgSlot.$serializer.INSTANCE);
            case 1:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.d_2.a_2.w, 0, SurfaceBackground.INSTANCE);
            case 2:
                return new ec.e_2<>(new ec.e_2<>(S_2.a));
            case 3:
                return SelrilixModifiersKt.selrilixBackground(androidx.compose.ui.d_2.a_2.w, 0, SelrilixBackground.INSTANCE);
            default:
                // 16:9 aspect ratio
                return androidx.compose.foundation.layout.a_2.a(androidx.compose.ui.d_2.a_2.w, 1.7777778f, false);
        }
    }
}
