/*
 * Replays a PlugRow call as a two-argument composable body: the constructor captures every
 * argument of the call, and invoke supplies the Composer it receives and recomputed changed flags.
 * Each invoke renders with the same section, index, position, callbacks, modifier and defaults
 * mask.
 */
package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.page.PromoPosition;
import app.section.PortraitSection;

public final class ScreenBoundLambda implements Function2 {
    public final PortraitSection $section;
    public final int $index;
    public final PromoPosition $position;
    public final Function1 $onClick;
    public final Function0 $onAction;
    public final Function1 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ScreenBoundLambda(PortraitSection section, int index, PromoPosition position, Function1 onClick, Function0 onAction, Function1 onFocus, Modifier modifier, int changed, int defaults) {
        this.$section = section;
        this.$index = index;
        this.$position = position;
        this.$onClick = onClick;
        this.$onAction = onAction;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored changed value is ORed with 1 before updateChangedFlags, so bit 0 is always
        // set; a stored 6 goes in as 7.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The defaults mask passes through unchanged.
        int defaults = this.$$default;
        PlugViewKt.PlugRow(this.$section, this.$index, this.$position, this.$onClick, this.$onAction, this.$onFocus, this.$modifier, (Composer) obj, flags, defaults);
        return Unit.INSTANCE;
    }
}
