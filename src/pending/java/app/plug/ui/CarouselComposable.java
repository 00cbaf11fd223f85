/*
 * Captures the arguments of PlugSectionKt.showPlugSection for a PlugSizedSection so that section
 * can be shown again later. invoke casts its first argument to Composer and ignores the boxed Int.
 * It forwards the stored values, with changed adjusted by bit 0 and updateChangedFlags and
 * changedExtra unmodified.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.PlugSizedSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CarouselComposable implements Function2 {
    public final PlugSizedSection carousel;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final PromoPosition state;
    public final Function0 onRetry;
    public final Modifier modifier;
    public final int changed;
    /**
     * flags is plain data passed as the second argument. It is not touched by updateChangedFlags.
     */
    public final int flags;
    public final int changedExtra;

    /**
     * flags and state come second and third, and onRetry comes before onChange, matching
     * showPlugSection rather than the field order.
     */
    public CarouselComposable(PlugSizedSection carousel, int flags, PromoPosition state, Function1 onSelect, Function0 onRetry, Function1 onChange, Modifier modifier, int changed, int changedExtra) {
        this.carousel = carousel;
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
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PlugSectionKt.showPlugSection(carousel, flags, state, onSelect, onRetry, onChange, modifier, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
