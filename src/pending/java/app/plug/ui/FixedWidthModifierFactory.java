/*
 * Creates a Modifier when invoked by passing the stored widthDp, the constant 1 and the empty
 * Modifier.Companion to ComposerCache.createModifier, with no caching in this class.
 */
package app.plug.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import layout.ComposerCache;

public final class FixedWidthModifierFactory implements Function0 {
    public final int widthDp;

    public FixedWidthModifierFactory(int widthDp) {
        this.widthDp = widthDp;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
        return ComposerCache.createModifier(this.widthDp, 1, companion);
    }
}
