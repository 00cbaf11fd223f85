/*
 * Captures every argument of LivePlugViewKt.renderPlugSection for an EditorialSection so that
 * section can be rendered again later. invoke casts its first argument to Composer and ignores the
 * boxed Int. It sets bit 0 on changed and runs it through updateChangedFlags, and passes
 * changedExtra unmodified as the final argument.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.EditorialSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PageRowComposable implements Function2 {
    public final EditorialSection content;
    public final Function1 onSelect;
    public final Function1 onImpression;
    public final PromoPosition state;
    public final Function0 onExplanationClose;
    public final Modifier modifier;
    public final int changed;
    public final int index;
    public final int changedExtra;

    /**
     * Constructor order (content, index, state, onSelect, onExplanationClose, onImpression,
     * modifier) matches the renderPlugSection call in invoke, not the field order.
     */
    public PageRowComposable(EditorialSection content, int index, PromoPosition state, Function1 onSelect, Function0 onExplanationClose, Function1 onImpression, Modifier modifier, int changed, int changedExtra) {
        this.content = content;
        this.index = index;
        this.state = state;
        this.onSelect = onSelect;
        this.onExplanationClose = onExplanationClose;
        this.onImpression = onImpression;
        this.modifier = modifier;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Bit 0 in Compose change flags forces the call to run instead of being skipped.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LivePlugViewKt.renderPlugSection(content, index, state, onSelect, onExplanationClose, onImpression, modifier, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
