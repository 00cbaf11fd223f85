/*
 * Replays CardsSectionKt.titleText with a captured String label, two long values and a shape. The
 * constructor's changed argument is not stored, so the flags passed are always
 * LazyKt.updateChangedFlags(1), whatever the instance was built with.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.util.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Anonymous Function2 composable wrapping CardsSectionKt.titleText.
 */
public final class LabelComposable implements Function2 {

    public final String label;
    /**
     * color and background are both long, so swapping them compiles without warning.
     */
    public final long color;
    public final long background;
    public final Modifier.a_2 shape;

    public LabelComposable(
            String label,
            long color,
            long background,
            Modifier.a_2 shape,
            int changed) {
        this.shape = shape;
        this.label = label;
        this.color = color;
        this.background = background;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Number) arg2).intValue();

        // The constant 1 is used in place of any captured value.
        CardsSectionKt.titleText(
                label,
                color,
                background,
                shape,
                composer,
                LazyKt.updateChangedFlags(1)
        );

        return Unit.INSTANCE;
    }

}
