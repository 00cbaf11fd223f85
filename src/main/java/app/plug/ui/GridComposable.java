/*
 * Captures the arguments of RankingComposablesKt.ExplanationSection so the section can be composed
 * again later with the same grid, index, state, callbacks and modifier. invoke reads the Composer
 * from its first argument, discards the boxed Int in its second, and forwards everything with
 * recomputed change flags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.TopListSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GridComposable implements Function2 {
    public final TopListSection grid;
    public final Function1 onSelect;
    public final Function1 onImpression;
    public final PromoPosition state;
    public final Function0 onExplanationClose;
    public final Modifier modifier;
    public final int changed;
    public final int index;
    public final int defaults;

    /**
     * Parameter order differs from field order: callers pass index and state before the callbacks,
     * and onExplanationClose before onImpression, which matches the ExplanationSection call in
     * invoke.
     */
    public GridComposable(TopListSection grid, int index, PromoPosition state, Function1 onSelect, Function0 onExplanationClose, Function1 onImpression, Modifier modifier, int changed, int defaults) {
        this.grid = grid;
        this.index = index;
        this.state = state;
        this.onSelect = onSelect;
        this.onExplanationClose = onExplanationClose;
        this.onImpression = onImpression;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Only changed gets bit 0 and the adjustment. defaults is forwarded as captured.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        RankingComposablesKt.ExplanationSection(grid, index, state, onSelect, onExplanationClose, onImpression, modifier, _composer, _changed, defaults);
        return Unit.INSTANCE;
    }
}
