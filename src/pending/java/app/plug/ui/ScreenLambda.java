package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.plug.PortraitPlug;
import app.section.PlugSize;

/**
 * Replays a PlugItem call from PortraitPlugsKt with the captured plug, size, callbacks and
 * modifier.
 */
public final class ScreenLambda implements Function2 {
    public final PortraitPlug $plug;
    public final PlugSize $size;
    public final Function1 $onClick;
    public final Function1 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;

    public ScreenLambda(PortraitPlug plug, PlugSize size, Function1 onClick, Function1 onFocus, Modifier modifier, int changed) {
        this.$plug = plug;
        this.$size = size;
        this.$onClick = onClick;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured changed flags before they are passed on.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        PlugScreenKtKt.PlugItem(this.$plug, this.$size, this.$onClick, this.$onFocus, this.$modifier, (Composer) obj, flags);
        return Unit.INSTANCE;
    }
}
