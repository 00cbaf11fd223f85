/*
 * Holds the arguments of RankingComposables.TopListItem so that item can be composed again from a
 * later call. invoke casts its first argument to Composer, ignores the boxed Int, and calls
 * TopListItem with kind, query, enabled, both callbacks, modifier and colors. It sets bit 0 and
 * runs updateChangedFlags on changedExtra, passing it last. changed is forwarded unmodified, just
 * before the Composer.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.CompactPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import theme.ComponentColors;

public final class SearchFieldComposable implements Function2 {
    public final CompactPlug query;
    public final Function1 onQueryChange;
    public final Function1 onSubmit;
    public final int changed;
    public final int changedExtra;
    public final int kind;
    public final boolean enabled;
    public final Modifier modifier;
    public final ComponentColors colors;

    /**
     * changed and changedExtra are taken in that order, the reverse of where invoke places them in
     * the TopListItem call.
     */
    public SearchFieldComposable(int kind, CompactPlug query, boolean enabled, Function1 onQueryChange, Function1 onSubmit, Modifier modifier, ComponentColors colors, int changed, int changedExtra) {
        this.kind = kind;
        this.query = query;
        this.enabled = enabled;
        this.onQueryChange = onQueryChange;
        this.onSubmit = onSubmit;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        int _changed = RecomposeScopeImplKt.updateChangedFlags(this.changedExtra | 1);
        int kind = this.kind;
        CompactPlug query = this.query;
        Function1 onQueryChange = this.onQueryChange;
        Function1 onSubmit = this.onSubmit;
        Modifier modifier = this.modifier;
        ComponentColors colors = this.colors;
        RankingComposables.TopListItem(kind, query, this.enabled, onQueryChange, onSubmit, modifier, colors, this.changed, _composer, _changed);
        return Unit.INSTANCE;
    }
}
