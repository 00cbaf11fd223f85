/*
 * Holds no state; each invoke casts its first argument to Composer and calls SearchNoResultsView
 * with it.
 */
package app.feature.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

/**
 * Restart block for SearchNoResultsView. The composer is passed ahead of the flags.
 */
public final class SearchNoResultsLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Since nothing is stored, the flags are always updateChangedFlags(1), whatever Integer
        // arrives; that Integer is unboxed and discarded.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchNoResultsViewKt.SearchNoResultsView(composer, flags);
        return Unit.INSTANCE;
    }
}
