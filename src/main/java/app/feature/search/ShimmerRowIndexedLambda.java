package app.feature.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.compose3.SelrilixString;

/**
 * Restart block for SearchPlugTitle. The index is carried through as a separate trailing argument
 * after the changed flags.
 */
public final class ShimmerRowIndexedLambda implements Function2 {

    public final SelrilixString state;

    public final Modifier modifier;
    public final int index;

    /**
     * The flags parameter is dropped; only the index is kept for the restarted call.
     */
    public ShimmerRowIndexedLambda(SelrilixString state, Modifier modifier, int flags, int index) {
        this.state = state;
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchPlugKt.SearchPlugTitle(this.state, this.modifier, composer, flags, this.index);
        return Unit.INSTANCE;
    }
}
