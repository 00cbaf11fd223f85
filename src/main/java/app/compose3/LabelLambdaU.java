package app.compose3;

/**
 * Re-invokes PainterIcon with the captured arguments; changedBits gets bit 0 set and defaultBits
 * is forwarded unchanged.
 */
public final class LabelLambdaU implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.painter.Painter text;
    public final String label;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedBits;
    public final int defaultBits;

    public LabelLambdaU(androidx.compose.ui.graphics.painter.Painter text, String label, kotlin.jvm.functions.Function1 onTextChange, androidx.compose.ui.Modifier modifier, int changedBits, int defaultBits) {
        this.text = text;
        this.label = label;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // The order text, label, onTextChange, modifier must match PainterIcon's parameters.
        PainterIconKt.PainterIcon(text, label, onTextChange, modifier, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
