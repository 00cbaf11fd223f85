package app.feature.search;

import compose.ChangedFlags;
import functions.Function2;
import lang.Unit;
import runtime.Composer;

/**
 * Restart block for showNoResults. The flags are passed ahead of the composer.
 */
public final class SearchNoResultsLambda implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int flags = ChangedFlags.update(1);
        SearchNoResultsView.showNoResults(flags, composer);
        return Unit.INSTANCE;
    }
}
