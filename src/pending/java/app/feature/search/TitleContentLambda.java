/*
 * Captures the arguments of a SearchContent call, from the search state and title through the
 * callbacks and content functions to the modifier. It makes that call again when invoked with a
 * Composer as the first argument. The Integer second argument is unboxed and ignored.
 */
package app.feature.search;

import androidx.compose.ui.Modifier;
import compose.ChangedFlags;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import lang.Unit;
import runtime.Composer;
import search.model.SearchState;

public final class TitleContentLambda implements Function2 {

    public final SearchState content;
    public final String title;
    public final boolean enabled;
    public final float elevation;
    public final Function1 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function1 leadingContent;
    public final Function1 trailingContent;
    public final Function1 supportingContent;

    public final Modifier modifier;

    /**
     * The trailing flags parameter is not stored, so whatever value a caller passes never reaches
     * the call that invoke makes.
     */
    public TitleContentLambda(SearchState content, String title, boolean enabled, float elevation, Function1 onClick, Function0 onLongClick, Function0 onDismiss, Function1 leadingContent, Function1 trailingContent, Function1 supportingContent, Modifier modifier, int flags) {
        this.content = content;
        this.title = title;
        this.enabled = enabled;
        this.elevation = elevation;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Because no flags are kept, the changed word is always ChangedFlags.update(1), with
        // nothing ORed into it. SearchContent receives this single int right after the Composer,
        // as its last argument.
        int flags = ChangedFlags.update(1);
        Function1 supportingContent = this.supportingContent;
        Modifier modifier = this.modifier;
        SearchContentKt.SearchContent(this.content, this.title, this.enabled, this.elevation, this.onClick, this.onLongClick, this.onDismiss, this.leadingContent, this.trailingContent, supportingContent, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
