/*
 * Replays a ToggleButtonKt.ToggleButton call with a fixed enabled state, click handler, elevation
 * and shape. The public invoke takes the Composer and discards a Number. It then computes the
 * flags from the captured changed value with bit 0 set, and delegates to a private overload that
 * makes the call.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that wraps ToggleButtonKt.ToggleButton with updateChangedFlags.
 */
public final class ElevatedButtonComposable implements Function2 {

    public final boolean enabled;
    public final float elevation;
    public final Function0 onClick;
    public final Modifier.a_2 shape;
    public final int changed;

    public ElevatedButtonComposable(
            boolean enabled,
            Function0 onClick,
            float elevation,
            Modifier.a_2 shape,
            int changed) {
        this.enabled = enabled;
        this.elevation = elevation;
        this.onClick = onClick;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // For a captured changed of 0, the value handed to updateChangedFlags is 1; for 8, it is
        // 9.
        return invoke(composer, LazyKt.updateChangedFlags(changed | 1));
    }

    private Object invoke(Composer composer, int updatedChanged) {
        // The float elevation sits between the handler and the shape, as in the constructor.
        ToggleButtonKt.ToggleButton(
                enabled,
                onClick,
                elevation,
                shape,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
