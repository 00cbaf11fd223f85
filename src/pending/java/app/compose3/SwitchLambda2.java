package app.compose3;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes TonalCard with the captured arguments, including both an onClick and an onValueChange
 * callback.
 */
public final class SwitchLambda2 implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final Shape shape;
    public final n0.e_2.b_2 colors;
    public final G.b_2.f_2 elevation;
    public final E.k interactionSource;
    public final ia.a_2 onClick;
    public final boolean enabled;
    public final ia.l_2 onValueChange;
    public final ia.r_2 content;
    public final int changedBits;
    public final int defaultBits;

    public SwitchLambda2(androidx.compose.ui.d_2 modifier, Shape shape, n0.e_2.b_2 colors, G.b_2.f_2 elevation, E.k interactionSource, ia.a_2 onClick, boolean enabled, ia.l_2 onValueChange, ia.r_2 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is forced on; defaultBits passes through unchanged.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // onClick (ia.a_2) and onValueChange (ia.l_2) have different types, so their order is
        // checked by the compiler.
        ClickableCardsKt.TonalCard(modifier, shape, colors, elevation, interactionSource, onClick, enabled, onValueChange, content, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
