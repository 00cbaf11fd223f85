package app.player.controls;

import androidx.compose.foundation.interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for controlsContainer with style, enabled state, weight, five colours and
 * modifier.
 */
public final class SliderLambda implements Function2 {

    public final MutableInteractionSource style;
    public final boolean enabled;
    public final float weight;
    public final androidx.compose.runtime.internal.ComposableLambda color1;
    public final androidx.compose.runtime.internal.ComposableLambda color2;
    public final androidx.compose.runtime.internal.ComposableLambda color3;
    public final androidx.compose.runtime.internal.ComposableLambda color4;
    public final androidx.compose.runtime.internal.ComposableLambda color5;
    public final Modifier modifier;
    private final int flags;

    public SliderLambda(
            MutableInteractionSource style,
            boolean enabled,
            float weight,
            androidx.compose.runtime.internal.ComposableLambda color1,
            androidx.compose.runtime.internal.ComposableLambda color2,
            androidx.compose.runtime.internal.ComposableLambda color3,
            androidx.compose.runtime.internal.ComposableLambda color4,
            androidx.compose.runtime.internal.ComposableLambda color5,
            Modifier modifier,
            int flags) {

        this.style = style;
        this.enabled = enabled;
        this.weight = weight;
        this.color1 = color1;
        this.color2 = color2;
        this.color3 = color3;
        this.color4 = color4;
        this.color5 = color5;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ControlsLayoutKt.controlsContainer(
                this.style,
                this.enabled,
                this.weight,
                (Function2) this.color1,
                (Function2) this.color2,
                (Function2) this.color3,
                (Function2) this.color4,
                (Function2) this.color5,
                this.modifier,
                composer,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
