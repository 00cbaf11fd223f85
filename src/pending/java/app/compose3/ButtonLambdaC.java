package app.compose3;

/**
 * The changedBits constructor argument is never stored; invoke always uses a fixed constant
 * instead.
 */
public final class ButtonLambdaC implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final n0.e_2.b_2 colors;
    public final G.b_2.f_2 elevation;
    public final E.k interactionSource;
    public final boolean enabled;
    public final ia.l_2 onValueChange;
    public final ia.a_2 onClick;
    public final i0.b_2 shape;

    public ButtonLambdaC(androidx.compose.ui.d_2 modifier, n0.e_2.b_2 colors, G.b_2.f_2 elevation, E.k interactionSource, boolean enabled, ia.l_2 onValueChange, ia.a_2 onClick, i0.b_2 shape, int changedBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // The constant 12582913 is odd, so bit 0 is set, as the sibling lambdas force with an OR.
        int updatedChangedBits = Hb.m_2.q(12582913);
        // onValueChange (ia.l_2) and onClick (ia.a_2) differ in type, so reordering them fails to
        // compile.
        ClickableCardsKt.ColoredCard(modifier, colors, elevation, interactionSource, enabled, onValueChange, onClick, shape, composer, updatedChangedBits);
        return T9.B_2.a;
    }
}
