package app.feature.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

/**
 * Restart block for SearchError. The composer comes before the flags in this call.
 */
public final class SearchErrorLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        SearchErrorKt.SearchError(composer, flags);
        return Unit.INSTANCE;
    }
}
