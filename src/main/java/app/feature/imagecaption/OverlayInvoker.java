/*
 * Captures the arguments of SearchScreenKt.SectionedResults so the composable can be called again
 * as a Function2 of Composer and changed-flags Integer. It forwards the results state, focus
 * requester, click handler, distribution and sink, in that order.
 */
package app.feature.imagecaption;

import androidx.compose.runtime.Composer;
import search.model.SearchState;
import app.search2.SearchPlugDistribution;

public final class OverlayInvoker implements kotlin.jvm.functions.Function2 {
    public final SearchState.RecentSearchState.ResultsState content;
    public final androidx.compose.ui.focus.FocusRequester state;
    public final kotlin.jvm.functions.Function1 onClick;
    public final SearchPlugDistribution distribution;
    public final kotlin.jvm.functions.Function1 sink;

    public OverlayInvoker(SearchState.RecentSearchState.ResultsState resultsState, androidx.compose.ui.focus.FocusRequester focusRequester, kotlin.jvm.functions.Function1 onClick, SearchPlugDistribution searchPlugDistribution, kotlin.jvm.functions.Function1 sink, int i) {
        this.content = resultsState;
        this.state = focusRequester;
        this.onClick = onClick;
        this.distribution = searchPlugDistribution;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // This cast, and the Integer cast that follows it, throw ClassCastException on the wrong
        // argument types. The Integer's value itself is never read.
        Composer composer = (Composer) obj;
        ((Integer) changed).getClass();
        // A fixed mask, not the caller's flags, is passed through updateChangedFlags.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(4145);
        SearchPlugDistribution searchPlugDistribution = this.distribution;
        kotlin.jvm.functions.Function1 sink = this.sink;
        SearchScreenKt.SectionedResults(this.content, this.state, this.onClick, searchPlugDistribution, sink, composer, $dirty);
        return kotlin.Unit.INSTANCE;
    }
}
