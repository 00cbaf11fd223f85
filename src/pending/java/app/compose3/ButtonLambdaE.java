package app.compose3;

/**
 * Re-invokes PaddedClickableButton with the captured arguments; there is no contentPadding
 * argument despite the callee's name.
 */
public final class ButtonLambdaE implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final n0.e_2.b_2 colors;
    public final G.b_2.f_2 elevation;
    public final E.k interactionSource;
    public final boolean enabled;
    public final ia.a_2 onClick;
    public final i0.b_2 shape;
    public final int changedBits;
    public final int defaultBits;

    public ButtonLambdaE(androidx.compose.ui.d_2 modifier, n0.e_2.b_2 colors, G.b_2.f_2 elevation, E.k interactionSource, boolean enabled, ia.a_2 onClick, i0.b_2 shape, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onClick = onClick;
        this.shape = shape;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is ORed into the captured bits; defaultBits is forwarded unchanged.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // The i0.b_2 field named shape is forwarded in the position PaddedClickableButton expects
        // after onClick.
        ClickableCardsKt.PaddedClickableButton(modifier, colors, elevation, interactionSource, enabled, onClick, shape, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
