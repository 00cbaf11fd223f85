/*
 * Replays one PainterIcon call from its captured painter, label, tint and modifier. The changed
 * word is derived from changedBits with bit 0 set, and defaultBits is passed through unchanged.
 */
package app.compose3;

public final class LabelLambdaU implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final String label;
    /**
     * tint is a Function1 that is forwarded as is; it is never called here.
     */
    public final kotlin.jvm.functions.Function1 tint;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedBits;
    public final int defaultBits;

    public LabelLambdaU(androidx.compose.ui.graphics.painter.Painter painter, String label, kotlin.jvm.functions.Function1 tint, androidx.compose.ui.Modifier modifier, int changedBits, int defaultBits) {
        this.painter = painter;
        this.label = label;
        this.tint = tint;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // changedObj plays no part; only the captured values reach PainterIcon.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        // Worked number: a changedBits of 0 becomes 1 before updateChangedFlags.
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The order painter, label, tint, modifier must match PainterIcon's parameters.
        PainterIconKt.PainterIcon(painter, label, tint, modifier, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
