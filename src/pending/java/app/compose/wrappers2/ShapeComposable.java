/*
 * Replays PageHeroButtonComposables.PageHeroButton with a captured click handler, float elevation
 * and shape. invoke unpacks the Composer, discards the Number argument and computes the flags from
 * the captured changed value with bit 0 set. A private overload then makes the call.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable that wraps PageHeroButtonComposables.PageHeroButton
 * with LazyKt.updateChangedFlags for recomposition control.
 */
public final class ShapeComposable implements Function2 {

    public final Function0 onClick;
    public final float elevation;
    public final Modifier.a_2 shape;
    public final int changed;

    public ShapeComposable(
            Function0 onClick,
            float elevation,
            Modifier.a_2 shape,
            int changed) {
        this.onClick = onClick;
        // Fields are assigned in a different order from their declaration; order of assignment has
        // no effect, because every field is final and independent.
        this.shape = shape;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // For a changed of 0, updateChangedFlags receives 1.
        return invoke(composer, LazyKt.updateChangedFlags(changed | 1));
    }

    private Object invoke(Composer composer, int updatedChanged) {
        PageHeroButtonComposables.PageHeroButton(
                onClick,
                elevation,
                shape,
                composer,
                updatedChanged
        );
        return Unit.INSTANCE;
    }

}
