/*
 * Calls SearchPlugPlaceholder again with a stored modifier when invoked with a Composer as the
 * first argument; the Integer second argument is unboxed and then dropped.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

/**
 * Restart block for SearchPlugPlaceholder. It keeps both the changed bits and the default-argument bits.
 */
public final class ModifierLambda implements Function2 {

    public final Modifier modifier;
    public final int flags;
    public final int extraFlags;

    public ModifierLambda(Modifier modifier, int flags, int extraFlags) {
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags gets bit 1 ORed in and goes through updateChangedFlags. With flags 0 and
        // extraFlags 2, the call receives updateChangedFlags(1) and 2.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SearchPlugKt.SearchPlugPlaceholder(this.modifier, composer, flags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
