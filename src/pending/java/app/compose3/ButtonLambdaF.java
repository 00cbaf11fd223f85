package app.compose3;

/**
 * Re-invokes ClickableButton with the captured arguments; here onClick comes before enabled, the
 * reverse of ButtonLambdaE.
 */
public final class ButtonLambdaF implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final n0.e_2.b_2 colors;
    public final G.b_2.f_2 elevation;
    public final E.k interactionSource;
    public final ia.a_2 onClick;
    public final boolean enabled;
    public final i0.b_2 shape;
    public final int changedBits;

    public ButtonLambdaF(androidx.compose.ui.d_2 modifier, n0.e_2.b_2 colors, G.b_2.f_2 elevation, E.k interactionSource, ia.a_2 onClick, boolean enabled, i0.b_2 shape, int changedBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.onClick = onClick;
        this.enabled = enabled;
        this.shape = shape;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is forced on; there is no default-bit word for this callee.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        ClickableCardsKt.ClickableButton(modifier, colors, elevation, interactionSource, onClick, enabled, shape, composer, updatedChangedBits);
        return T9.B_2.a;
    }
}
