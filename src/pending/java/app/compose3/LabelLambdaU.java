package app.compose3;

/**
 * Re-invokes PainterIcon with the captured arguments; changedBits gets bit 0 set and defaultBits
 * is forwarded unchanged.
 */
public final class LabelLambdaU implements ia.p_2 {
    public final z0.b_2 text;
    public final String label;
    public final ia.l_2 onTextChange;
    public final androidx.compose.ui.d_2 modifier;
    public final int changedBits;
    public final int defaultBits;

    public LabelLambdaU(z0.b_2 text, String label, ia.l_2 onTextChange, androidx.compose.ui.d_2 modifier, int changedBits, int defaultBits) {
        this.text = text;
        this.label = label;
        this.onTextChange = onTextChange;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        a0.h_2 composer = (a0.h_2) composerObj;
        int updatedChangedBits = Hb.m_2.q(changedBits | 1);
        // The order text, label, onTextChange, modifier must match PainterIcon's parameters.
        PainterIconKt.PainterIcon(text, label, onTextChange, modifier, composer, updatedChangedBits, defaultBits);
        return T9.B_2.a;
    }
}
