package app.player.controls;

import image.LogoImage;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

/**
 * Restart lambda for controlsContainer with style, enabled state, weight, five colours and
 * modifier.
 */
public final class SliderLambda implements Function2 {

    public final LogoImage style;
    public final boolean enabled;
    public final float weight;
    public final i0.b_2 color1;
    public final i0.b_2 color2;
    public final i0.b_2 color3;
    public final i0.b_2 color4;
    public final i0.b_2 color5;
    public final Modifier modifier;

    public SliderLambda(
            LogoImage style,
            boolean enabled,
            float weight,
            i0.b_2 color1,
            i0.b_2 color2,
            i0.b_2 color3,
            i0.b_2 color4,
            i0.b_2 color5,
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
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ControlsLayout.controlsContainer(
                this.style,
                this.enabled,
                this.weight,
                this.color1,
                this.color2,
                this.color3,
                this.color4,
                this.color5,
                this.modifier,
                composer,
                Hb.m_2.q(14380039));
        return Unit.INSTANCE;
    }
}
