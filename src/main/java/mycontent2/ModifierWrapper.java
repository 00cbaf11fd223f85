/*
 * Replays EmptyContent with the captured modifier when invoked with a composer and an int.
 */
package mycontent2;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class ModifierWrapper implements Function2 {
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierWrapper(Modifier modifier, int changed) {
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Number) p2).intValue();
        // Bit 0 of the saved flags is forced on before updateChangedFlags, so a captured 4 is
        // passed in as 5 on every call.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MyContentScreenPortableKtKt.EmptyContent(this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
