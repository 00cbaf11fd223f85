package app.compose3;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

/**
 * Re-invokes StyledText with every captured argument; the parameter list needs two changed-bit
 * words alongside one default-bit word.
 */
public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final long textColor;
    public final FontWeight brush;
    public final long background;
    public final androidx.compose.ui.text.style.TextAlign fontFamily;
    public final long letterSpacing;
    public final int maxLines;
    public final boolean singleLine;
    public final int minLines;
    public final int overflow;
    public final kotlin.jvm.functions.Function1 onTextLayout;
    public final TextStyle textStyle;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public TextFieldLambda(String text, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 onValueChange, long textColor, FontWeight brush, long background, androidx.compose.ui.text.style.TextAlign fontFamily, long letterSpacing, int maxLines, boolean singleLine, int minLines, int overflow, kotlin.jvm.functions.Function1 onTextLayout, TextStyle textStyle, int changedBits, int changedBits2, int defaultBits) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Only the first changed word gets bit 0 forced on; both words pass through updateChangedFlags.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The second word is passed through updateChangedFlags without setting bit 0, unlike the first.
        int updatedChangedBits2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        // Argument order must match StyledText exactly; textColor, background and letterSpacing
        // are all longs, and maxLines, minLines and overflow all ints, so a swap compiles
        // silently.
        AnnotatedTextKt.StyledText(text, modifier, onValueChange, textColor, brush, background, fontFamily, letterSpacing, maxLines, singleLine, minLines, overflow, onTextLayout, textStyle, composer, updatedChangedBits, updatedChangedBits2, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
