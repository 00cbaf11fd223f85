/*
 * Captures fourteen arguments of a StyledText call plus two changed words and a default word, and
 * replays the call on invoke. Only the first changed word has bit 0 set before Hb.m_2.q. The
 * second changed word goes to Hb.m_2.q unchanged, and defaultBits is forwarded as stored.
 */
package app.compose3;

import X0.S_2;

public final class TextFieldLambda implements ia.p_2 {
    public final String text;
    public final androidx.compose.ui.d_2 modifier;
    public final ia.l_2 onValueChange;
    public final long textColor;
    public final b1.A_2 brush;
    public final long background;
    public final i1.h_2 fontFamily;
    /**
     * textColor, background and letterSpacing are all longs, and maxLines, minLines and overflow
     * are all ints, so a swap within either group compiles.
     */
    public final long letterSpacing;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int overflow;
    /**
     * onTextLayout and onValueChange share the ia.l_2 type, so their positions in the call must
     * not be exchanged.
     */
    public final ia.l_2 onTextLayout;
    public final S_2 textStyle;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public TextFieldLambda(String text, androidx.compose.ui.d_2 modifier, ia.l_2 onValueChange, long textColor, b1.A_2 brush, long background, i1.h_2 fontFamily, long letterSpacing, int maxLines, boolean singleLine, int minLines, int overflow, ia.l_2 onTextLayout, S_2 textStyle, int changedBits, int changedBits2, int defaultBits) {
        this.text = text;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.textColor = textColor;
        this.brush = brush;
        this.background = background;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.maxLines = maxLines;
        this.singleLine = singleLine;
        this.minLines = minLines;
        this.overflow = overflow;
        this.onTextLayout = onTextLayout;
        this.textStyle = textStyle;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // Example: a changedBits2 of 2 reaches Hb.m_2.q as 2, while a changedBits of 2 became 3 on
        // the line before.
        int updatedChangedBits2 = Hb.m_2.q(changedBits2);
        AnnotatedTextKt.StyledText(text, modifier, onValueChange, textColor, brush, background, fontFamily, letterSpacing, maxLines, singleLine, minLines, overflow, onTextLayout, textStyle, composer, updatedChangedBits, updatedChangedBits2, defaultBits);
        return T9.B_2.a;
    }
}
