/*
 * Recompose lambda that redraws PinchToZoomBox with a captured modifier, screen layout, enabled
 * flag, content and changed flags; each invoke uses the Composer the runtime passes in.
 */
package app.compose4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.player2.ScreenLayout;

public final class ComposeStateInvoker implements Function2 {
    public final Modifier modifier;
    public final ScreenLayout screenLayout;
    public final boolean enabled;
    public final i0.b_2 content;
    /**
     * flags is the caller's changed mask, kept so invoke can rebuild it.
     */
    public final int flags;

    public ComposeStateInvoker(Modifier modifier, ScreenLayout screenLayout, boolean z, i0.b_2 content, int i) {
        this.modifier = modifier;
        this.screenLayout = screenLayout;
        this.enabled = z;
        this.content = content;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing 1 into flags before updateChangedFlags sets the low bit; for example flags 6
        // becomes 7.
        PinchToZoomBoxKt.PinchToZoomBox(this.modifier, this.screenLayout, this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
