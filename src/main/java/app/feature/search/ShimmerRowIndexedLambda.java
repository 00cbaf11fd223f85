package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.compose3.SelrilixString;

/**
 * Restart block for SearchPlugTitle. The default bits are carried through as a separate trailing argument
 * after the changed flags.
 */
public final class ShimmerRowIndexedLambda implements Function2 {

    public final SelrilixString state;

    public final Modifier modifier;
    public final int defaults;

    /**
     * The flags parameter is dropped; only the default-argument bits are kept for the restarted call.
     */
    public ShimmerRowIndexedLambda(SelrilixString state, Modifier modifier, int flags, int defaults) {
        this.state = state;
        this.modifier = modifier;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchPlugKt.SearchPlugTitle(this.state, this.modifier, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
