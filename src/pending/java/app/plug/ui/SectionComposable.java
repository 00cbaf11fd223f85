/*
 * Captures the arguments of PlugScreen.ExplanationContent for a FallbackSection so the content can
 * be drawn again later. invoke casts its first argument to Composer and ignores the boxed Int. It
 * passes the stored values, with changed adjusted by bit 0 and updateChangedFlags and changedExtra
 * as given.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.FallbackSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionComposable implements Function2 {
    public final FallbackSection section;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final PromoPosition state;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changed;
    public final int flags;
    public final int changedExtra;

    /**
     * flags and state come before the callbacks, and onRetry comes before onChange, matching
     * ExplanationContent's parameter order.
     */
    public SectionComposable(FallbackSection section, int flags, PromoPosition state, Function1 onSelect, Function0 onRetry, Function1 onChange, Modifier modifier, int changed, int changedExtra) {
        this.section = section;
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
        // Bit 0 is Compose's force flag, so the restarted call composes instead of skipping.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlugScreen.ExplanationContent(section, flags, state, onSelect, onRetry, onChange, modifier, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
