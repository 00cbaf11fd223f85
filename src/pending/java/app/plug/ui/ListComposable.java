/*
 * Captures the arguments of PlugViewKt3.renderPlugList for a LandscapeLogoSection so that list can
 * be drawn again later. invoke casts its first argument to Composer and ignores the boxed Int. It
 * forwards the stored values, with changed after bit 0 and updateChangedFlags and changedExtra
 * untouched.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import app.section.LandscapeLogoSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposable implements Function2 {
    public final LandscapeLogoSection list;
    public final PromoPosition state;
    /**
     * flags is forwarded as data and is not adjusted like changed.
     */
    public final int flags;
    public final Function1 onSelect;
    public final Function0 onRetry;
    public final Function1 onChange;
    public final Modifier modifier;
    public final int changed;
    public final int changedExtra;

    /**
     * Here state precedes flags, the reverse of CarouselComposable and SectionComposable. The
     * order must match renderPlugList.
     */
    public ListComposable(LandscapeLogoSection list, PromoPosition state, int flags, Function1 onSelect, Function0 onRetry, Function1 onChange, Modifier modifier, int changed, int changedExtra) {
        this.list = list;
        this.state = state;
        this.flags = flags;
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
        PlugViewKt3.renderPlugList(list, state, flags, onSelect, onRetry, onChange, modifier, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
