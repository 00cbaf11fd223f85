/*
 * Builds a Modifier on demand by calling ComposerCache.createModifier with the stored heightDp,
 * the constant 2 and the empty Modifier.Companion. The call is repeated on every invoke.
 */
package app.plug.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import layout.ComposerCache;

public final class FixedHeightModifierFactory implements Function0 {
    public final int heightDp;

    public FixedHeightModifierFactory(int heightDp) {
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
        return ComposerCache.createModifier(this.heightDp, 2, companion);
    }
}
