/*
 * Replays one AnnotatedText call from eleven captured arguments and a single changed word. No
 * default word is captured, so AnnotatedText receives only the changed word after the composer.
 */
package app.compose3;

import X0.S_2;

public final class TextLambda implements ia.p_2 {
    public final X0.b_2 annotatedString;
    public final androidx.compose.ui.d_2 modifier;
    public final ia.l_2 onTextLayout;
    public final long color;
    public final long fontSize;
    /**
     * color, fontSize and lineHeight are all longs, and maxLines, overflow and minLines are all
     * ints, so the compiler accepts a swap within either group.
     */
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final S_2 textStyle;
    public final int changedBits;

    public TextLambda(X0.b_2 annotatedString, androidx.compose.ui.d_2 modifier, ia.l_2 onTextLayout, long color, long fontSize, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, S_2 textStyle, int changedBits) {
        this.annotatedString = annotatedString;
        this.modifier = modifier;
        this.onTextLayout = onTextLayout;
        this.color = color;
        this.fontSize = fontSize;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.textStyle = textStyle;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        // changedBits | 1 sets bit 0, so 0 becomes 1 before Hb.m_2.q; changedObj is ignored.
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        AnnotatedTextKt.AnnotatedText(annotatedString, modifier, onTextLayout, color, fontSize, lineHeight, maxLines, softWrap, overflow, minLines, textStyle, composer, updatedChangedBits);
        return T9.B_2.a;
    }
}
