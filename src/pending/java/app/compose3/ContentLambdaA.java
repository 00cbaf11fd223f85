package app.compose3;

import androidx.compose.ui.text.TextStyle;

/**
 * Re-invokes SelrilixText with the captured arguments, passing them through unchanged in the
 * callee's parameter order.
 */
public final class ContentLambdaA implements kotlin.jvm.functions.Function2 {
    public final SelrilixString content;
    public final TextStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final androidx.compose.ui.text.SpanStyle density;
    public final androidx.compose.ui.text.SpanStyle layoutDirection;
    public final int flags;
    public final int seed;
    public final int count;
    public final int index;
    public final int changedBits;
    public final int defaultBits;

    public ContentLambdaA(SelrilixString content, TextStyle style, androidx.compose.ui.Modifier modifier, androidx.compose.ui.text.SpanStyle density, androidx.compose.ui.text.SpanStyle layoutDirection, int flags, int seed, int count, int index, int changedBits, int defaultBits) {
        this.content = content;
        this.style = style;
        this.modifier = modifier;
        this.density = density;
        this.layoutDirection = layoutDirection;
        this.flags = flags;
        this.seed = seed;
        this.count = count;
        this.index = index;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Bit 0 is forced on before updateChangedFlags, so the callee sees that flag set even when the
        // captured changedBits had it clear.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // Arguments must stay in SelrilixText's positional order; flags, seed, count and index are
        // all ints, so a swap still compiles.
        SelrilixTextKt.SelrilixText(content, style, modifier, density, layoutDirection, flags, seed, count, index, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
