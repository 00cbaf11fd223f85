/*
 * Issues one PainterIconSized call again from the captured text, label, onTextChange, color and
 * modifier. changedBits | 1 is run through Hb.m_2.q, and defaultBits is passed as is.
 */
package app.compose3;

public final class LabelLambdaW implements ia.p_2 {
    public final z0.b_2 text;
    public final String label;
    public final ia.l_2 onTextChange;
    public final long color;
    public final androidx.compose.ui.d_2 modifier;
    public final int changedBits;
    public final int defaultBits;

    public LabelLambdaW(z0.b_2 text, String label, ia.l_2 onTextChange, long color, androidx.compose.ui.d_2 modifier, int changedBits, int defaultBits) {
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
        // changedObj is ignored, and composerObj must be an a0.h_2 or the cast throws.
        a0.h_2 composer = (a0.h_2) composerObj;
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        PainterIconKt.PainterIconSized(text, label, onTextChange, color, modifier, composer, updatedChangedBits, defaultBits);
        // The value returned is T9.B_2.a on every call.
        return T9.B_2.a;
    }
}
