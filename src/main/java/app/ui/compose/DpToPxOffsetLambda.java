package app.ui.compose;

import kotlin.jvm.functions.Function1;

/**
 * Ignores its index argument and returns a fixed offset of 20 when {@code reverse},
 * otherwise -20, converted through the captured {@code density}.
 */
public final class DpToPxOffsetLambda implements Function1 {
    public final androidx.compose.ui.unit.Density density;
    public final boolean reverse;

    public DpToPxOffsetLambda(androidx.compose.ui.unit.Density density, boolean reverse) {
        this.density = density;
        this.reverse = reverse;
    }

    @Override
    public final Object invoke(Object arg) {
        ((Integer) arg).intValue();
        // For example, reverse true gives +20 and reverse false gives -20, before density
        // conversion.
        float signedDp = reverse ? (float) 20 : (float) -20;
        return Math.round(signedDp * density.getDensity());
    }
}
