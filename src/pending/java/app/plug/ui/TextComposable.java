/*
 * Captures the arguments of PlugUi.renderPlugList for a SimpleSection so it can be rendered again
 * later. invoke casts its first argument to Composer and ignores the boxed Int. It forwards the
 * stored values, with changed adjusted through bit 0 and updateChangedFlags and changedExtra
 * unchanged.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.SimpleSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextComposable implements Function2 {
    public final SimpleSection text;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final PromoPosition state;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changed;
    public final int flags;
    public final int changedExtra;

    /**
     * flags comes before state here, matching the PlugUi.renderPlugList call in invoke.
     */
    public TextComposable(SimpleSection text, int flags, PromoPosition state, Function1 onSelect, Function0 onRetry, Function1 onChange, Modifier modifier, int changed, int changedExtra) {
        this.text = text;
        this.flags = flags;
        this.state = state;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Without bit 0, the restarted call could be skipped when no argument is marked changed.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlugUi.renderPlugList(text, flags, state, onSelect, onRetry, onChange, modifier, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
