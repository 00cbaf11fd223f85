/*
 * Calls SearchPlugDescription again with a stored state and modifier when invoked with a Composer
 * and an Integer that is ignored.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.compose3.SelrilixString;

public final class ShimmerRowLambda implements Function2 {

    public final SelrilixString state;

    public final Modifier modifier;

    /**
     * The flags argument is accepted but not stored, so it never affects the call that invoke
     * makes.
     */
    public ShimmerRowLambda(SelrilixString state, Modifier modifier, int flags) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Passes updateChangedFlags(1) and a literal 0 as the trailing int, so that int is always
        // 0.
        SearchPlugKt.SearchPlugDescription(this.state, this.modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
