/*
 * Returns a slide-up-and-fade-in modifier for the captured index, starting from the empty
 * Modifier.Companion and passing a fixed 25 as the last argument; each invoke builds it anew.
 */
package profile.tv;

import androidx.compose.ui.Modifier;
import ui.animation.SlideUpAndFadeInKt;
import kotlin.jvm.functions.Function0;

public final class PaddingValueLambda implements Function0 {
    public final int index;

    public PaddingValueLambda(int i) {
        this.index = i;
    }

    @Override // ia.Function0
    public final Object invoke() {
        return SlideUpAndFadeInKt.slideUpAndFadeIn(Modifier.Companion, this.index, 25);
    }
}
