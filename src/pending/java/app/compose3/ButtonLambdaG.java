package app.compose3;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes AlphaSurface with the captured arguments; border here is an PaddingValues, unlike the q0_2
 * border used by the other cards.
 */
public final class ButtonLambdaG implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final G.b_2.f_2 elevation;
    public final PaddingValues border;
    public final E.k interactionSource;
    public final Shape shape;
    public final boolean enabled;
    public final ia.a_2 onClick;
    public final i0.b_2 colors;
    public final int changedBits;

    public ButtonLambdaG(androidx.compose.ui.d_2 modifier, G.b_2.f_2 elevation, PaddingValues border, E.k interactionSource, Shape shape, boolean enabled, ia.a_2 onClick, i0.b_2 colors, int changedBits) {
        this.modifier = modifier;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        this.colors = colors;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is forced on; AlphaSurface takes no default-bit word.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // The i0.b_2 field named colors is passed last, after onClick, matching AlphaSurface's
        // parameter order.
        ClickableCardsKt.AlphaSurface(modifier, elevation, border, interactionSource, shape, enabled, onClick, colors, composer, updatedChangedBits);
        return T9.B_2.a;
    }
}
