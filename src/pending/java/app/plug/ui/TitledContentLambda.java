package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.p_2;

public final class TitledContentLambda implements p_2 {
    public final String $text;
    public final Modifier $modifier;

    /**
     * The int argument is not stored, and the text comes after the modifier in the parameter
     * order.
     */
    public TitledContentLambda(int i, Modifier modifier, String text) {
        this.$text = text;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags are a fixed 1, and the modifier comes before the text in this call.
        SectionLayout.SectionText(m_2.q(1), (h_2) obj, this.$modifier, this.$text);
        return B_2.a;
    }
}
