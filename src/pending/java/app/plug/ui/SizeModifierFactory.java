/*
 * Creates a Modifier on each invoke by calling ComposerCache.createModifier with the stored
 * widthDp and heightDp and the empty Modifier.Companion. Where the fixed-width and fixed-height
 * factories pass a constant, this one passes heightDp.
 */
package app.plug.ui;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import layout.ComposerCache;

public final class SizeModifierFactory implements Function0 {
    public final int widthDp;
    public final int heightDp;

    public SizeModifierFactory(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    @Override
    public final Object invoke() {
        Modifier.Companion companion = Modifier.Companion.$$INSTANCE;
        return ComposerCache.createModifier(this.widthDp, this.heightDp, companion);
    }
}
