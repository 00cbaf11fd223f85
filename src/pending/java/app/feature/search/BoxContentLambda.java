/*
 * Stores every argument of one searchResults call, from the results state through the two click
 * handlers. It makes that call again when invoked with a Composer as the first argument; the
 * second argument is unboxed and then ignored.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import layout.ContentPadding;
import runtime.Composer;
import search.model.SearchState;

public final class BoxContentLambda implements Function2 {

    public final SearchState.RecentSearchState.ResultsState state;
    public final boolean enabled;
    public final ContentPadding shape;
    public final Modifier modifier;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final int flags;

    public BoxContentLambda(SearchState.RecentSearchState.ResultsState state, boolean enabled, ContentPadding shape, Modifier modifier, Function1 onClick, Function1 onLongClick, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.shape = shape;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the stored flags before ChangedFlags.update, so stored flags 6 become
        // update(7). This is the only int passed, because searchResults takes no second flag word.
        int flags = ChangedFlags.update(this.flags | 1);
        ContentPadding shape = this.shape;
        Modifier modifier = this.modifier;
        Function1 onClick = this.onClick;
        Function1 onLongClick = this.onLongClick;
        // The argument order matches the constructor, except that the Composer and the computed
        // flags are added at the end.
        SearchResultsKt.searchResults(this.state, this.enabled, shape, modifier, onClick, onLongClick, composer, flags);
        return Unit.INSTANCE;
    }
}
