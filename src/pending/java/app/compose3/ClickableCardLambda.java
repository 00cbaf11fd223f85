/*
 * Holds the arguments of one ClickableSurface call, with its changed and default words, and
 * replays that call when invoked. invoke casts its first argument to a0.h_2 and passes changedBits
 * | 1 through Hb.m_2.q. It then forwards every captured value in ClickableSurface's order, with
 * defaultBits unchanged, and returns T9.B_2.a.
 */
package app.compose3;

import G.q0_2;

import u0.m0_2;

public final class ClickableCardLambda implements ia.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final ia.a_2 onClick;
    /**
     * color is a long and is passed to ClickableSurface by value.
     */
    public final long color;
    public final m0_2 shape;
    public final q0_2 border;
    public final n0.c_2.c_3 colors;
    public final G.b_2.e_2 elevation;
    public final E.k interactionSource;
    public final boolean enabled;
    /**
     * onLongClick shares the ia.a_2 type with onClick, and selected shares boolean with enabled,
     * so swapping either pair still compiles.
     */
    public final ia.a_2 onLongClick;
    public final ContentPadding contentPadding;
    public final boolean selected;
    public final ia.r_2 content;
    public final int changedBits;
    public final int defaultBits;

    public ClickableCardLambda(androidx.compose.ui.d_2 modifier, ia.a_2 onClick, long color, m0_2 shape, q0_2 border, n0.c_2.c_3 colors, G.b_2.e_2 elevation, E.k interactionSource, boolean enabled, ia.a_2 onLongClick, ContentPadding contentPadding, boolean selected, ia.r_2 content, int changedBits, int defaultBits) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.shape = shape;
        this.border = border;
        this.colors = colors;
        this.elevation = elevation;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.onLongClick = onLongClick;
        this.contentPadding = contentPadding;
        this.selected = selected;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // Example: a changedBits of 4 reaches Hb.m_2.q as 5; the changedObj argument is never
        // read.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        ClickableCardsKt.ClickableSurface(modifier, onClick, color, shape, border, colors, elevation, interactionSource, enabled, onLongClick, contentPadding, selected, content, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
