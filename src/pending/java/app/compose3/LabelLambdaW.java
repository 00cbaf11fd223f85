package app.compose3;

/**
 * Same as LabelLambdaU but also forwards a long color to PainterIconSized.
 */
public final class LabelLambdaW implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.painter.Painter text;
    public final String label;
    public final kotlin.jvm.functions.Function1 onTextChange;
    public final long color;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedBits;
    public final int defaultBits;

    public LabelLambdaW(androidx.compose.ui.graphics.painter.Painter text, String label, kotlin.jvm.functions.Function1 onTextChange, long color, androidx.compose.ui.Modifier modifier, int changedBits, int defaultBits) {
        this.text = text;
        this.label = label;
        this.onTextChange = onTextChange;
        this.color = color;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // color goes between onTextChange and modifier, matching PainterIconSized's parameters.
        PainterIconKt.PainterIconSized(text, label, onTextChange, color, modifier, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
