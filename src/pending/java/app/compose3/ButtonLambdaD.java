package app.compose3;

import G.q0_2;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes CompactCard with the captured arguments; its contentPadding field is an i0.b_2, not
 * the ContentPadding used by other cards.
 */
public final class ButtonLambdaD implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final Shape shape;
    public final n0.e_2.b_2 colors;
    public final G.b_2.f_2 elevation;
    public final E.k interactionSource;
    public final q0_2 border;
    public final ia.a_2 onClick;
    public final i0.b_2 contentPadding;
    public final int changedBits;
    public final int defaultBits;

    public ButtonLambdaD(androidx.compose.ui.d_2 modifier, Shape shape, n0.e_2.b_2 colors, G.b_2.f_2 elevation, E.k interactionSource, q0_2 border, ia.a_2 onClick, i0.b_2 contentPadding, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.border = border;
        this.onClick = onClick;
        this.contentPadding = contentPadding;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Bit 0 is ORed into changedBits before Hb.m_2.q; defaultBits is forwarded unchanged.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // Argument order must follow CompactCard's parameter list.
        ClickableCardsKt.CompactCard(modifier, shape, colors, elevation, interactionSource, border, onClick, contentPadding, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
