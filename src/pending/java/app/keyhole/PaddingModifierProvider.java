/*
 * Each call builds a new Modifier that pads only the top by the stored amount, then applies
 * bringToTopResponder to the padded modifier.
 */
package app.keyhole;

import functions.Function0;

public final /* synthetic */ class PaddingModifierProvider implements Function0 {
    public final /* synthetic */ float padding;

    public /* synthetic */ PaddingModifierProvider(float f2) {
        this.padding = f2;
    }

    @Override // functions.Function0
    public final Object invoke() {
        // Start, end and bottom are passed as 0, so only the top gets padding.
        return no.renrolor.tv.core.ui.compose.modifiers.BringToTopResponderKt.bringToTopResponder(
                androidx.compose.foundation.layout.PaddingKt.padding$default(androidx.compose.ui.Modifier.Companion.$$INSTANCE, 0.0f, this.padding, 0.0f, 0.0f, 13));
    }
}
