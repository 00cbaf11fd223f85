package app.compose3;

import G.q0_2;

import androidx.compose.ui.graphics.Shape;

/**
 * Re-invokes ClickableCard with the captured arguments; its long parameter list needs two
 * changed-bit words.
 */
public final class CheckboxLambda implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final n0.c_2.c_3 colors;
    public final G.b_2.e_2 elevation;
    public final q0_2 border;
    public final E.k interactionSource;
    public final ia.l_2 onValueChange;
    public final ia.l_2 onValueChangeFinished;
    public final Shape shape;
    public final boolean enabled;
    public final ContentPadding contentPadding;
    public final boolean selected;
    public final boolean checked;
    public final ia.a_2 onClick;
    public final ia.r_2 content;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public CheckboxLambda(androidx.compose.ui.d_2 modifier, n0.c_2.c_3 colors, G.b_2.e_2 elevation, q0_2 border, E.k interactionSource, ia.l_2 onValueChange, ia.l_2 onValueChangeFinished, Shape shape, boolean enabled, ContentPadding contentPadding, boolean selected, boolean checked, ia.a_2 onClick, ia.r_2 content, int changedBits, int changedBits2, int defaultBits) {
        this.modifier = modifier;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.shape = shape;
        this.enabled = enabled;
        this.contentPadding = contentPadding;
        this.selected = selected;
        this.checked = checked;
        this.onClick = onClick;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Only the first changed word gets bit 0 forced on.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // The second word passes through Hb.m_2.q without setting bit 0.
        int updatedChangedBits2 = Hb.m_2.q(changedBits2);
        // onValueChange and onValueChangeFinished share type ia.l_2, and enabled, selected and
        // checked share type boolean, so swapping any of them compiles silently.
        ClickableCardsKt.ClickableCard(modifier, colors, elevation, border, interactionSource, onValueChange, onValueChangeFinished, shape, enabled, contentPadding, selected, checked, onClick, content, composer, updatedChangedBits, updatedChangedBits2, defaultBits);
        return T9.B_2.a;
    }
}
