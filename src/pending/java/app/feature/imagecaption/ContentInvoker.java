package app.feature.imagecaption;

import androidx.compose.runtime.Composer;
import search.model.SearchResults;
import app.search2.SearchPlugDistribution;

/**
 * Recomposition callback for SearchScreenKt.SearchResultsContent. The int given to the constructor
 * is ignored.
 */
public final class ContentInvoker implements functions.Function2 {
    public final SearchResults text;
    public final SearchPlugDistribution action;
    public final focus.FocusRequester state;
    public final functions.Function1 onAction;

    public ContentInvoker(SearchResults searchResults, SearchPlugDistribution searchPlugDistribution, focus.FocusRequester focusRequester, functions.Function1 onAction, int i) {
        this.text = searchResults;
        this.action = searchPlugDistribution;
        this.state = focusRequester;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        // These are fixed flags rather than caller flags, tied to the callee's parameter layout;
        // they must change if that layout changes.
        int $dirty = coroutines.LazyKt.updateChangedFlags(449);
        focus.FocusRequester focusRequester = this.state;
        functions.Function1 onAction = this.onAction;
        SearchScreenKt.SearchResultsContent(this.text, this.action, focusRequester, onAction, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
