/*
 * Holds the arguments for SearchScreenKt.SearchResults so that Compose can call it again as a
 * Function2 taking a Composer and a changed-flags Integer. invoke unpacks the stored search
 * results, plug distribution, focus requester and action callback, and forwards them together with
 * the Composer.
 */
package app.feature.imagecaption;

import androidx.compose.runtime.Composer;
import search.model.SearchResults;
import app.search2.SearchPlugDistribution;

/**
 * Recomposition callback for SearchScreenKt.SearchResults. The int given to the constructor
 * is ignored.
 */
public final class ContentInvoker implements kotlin.jvm.functions.Function2 {
    public final SearchResults uiModel;
    public final SearchPlugDistribution searchPlugDistribution;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final kotlin.jvm.functions.Function1 onAction;

    public ContentInvoker(SearchResults searchResults, SearchPlugDistribution searchPlugDistribution, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 onAction, int changed) {
        this.uiModel = searchResults;
        this.searchPlugDistribution = searchPlugDistribution;
        this.state = focusRequester;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        // Both arguments are cast. A first argument that is not a Composer, or a second that is
        // not an Integer, fails with ClassCastException before anything is composed.
        Composer composer = (Composer) composerObj;
        ((Integer) changed).getClass();
        // The incoming flags are not forwarded; a fixed constant goes through updateChangedFlags
        // and becomes the changed mask.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(449);
        androidx.compose.ui.focus.FocusRequester focusRequester = this.state;
        kotlin.jvm.functions.Function1 onAction = this.onAction;
        SearchScreenKt.SearchResults(this.uiModel, this.searchPlugDistribution, focusRequester, onAction, composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
