package app.feature.search;

import compose.ChangedFlags;
import functions.Function2;
import lang.Unit;
import runtime.Composer;

/**
 * Restart block for SearchError. Note that the flags come before the composer in this call.
 */
public final class SearchErrorLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = ChangedFlags.update(1);
        SearchErrorKt.SearchError(flags, composer);
        return Unit.INSTANCE;
    }
}
