package app.compose3;

import androidx.compose.ui.text.TextStyle;

/**
 * Re-invokes AnnotatedText with the captured values; it takes only one changed-bit word and no
 * default-bit word.
 */
public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.text.AnnotatedString annotatedString;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final long color;
    public final long fontSize;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    public final TextStyle textStyle;
    public final int changedBits;

    public TextLambda(androidx.compose.ui.text.AnnotatedString annotatedString, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onTextLayout, long color, long fontSize, long lineHeight, int maxLines, boolean softWrap, int overflow, int minLines, TextStyle textStyle, int changedBits) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on before conversion, the same as in the sibling lambdas.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // color, fontSize and lineHeight are all longs and maxLines, overflow and minLines are
        // ints, so the positional order here is the only guard against mixing them up.
        AnnotatedTextKt.AnnotatedText(annotatedString, modifier, onTextLayout, color, fontSize, lineHeight, maxLines, softWrap, overflow, minLines, textStyle, composer, updatedChangedBits);
        return kotlin.Unit.INSTANCE;
    }
}
