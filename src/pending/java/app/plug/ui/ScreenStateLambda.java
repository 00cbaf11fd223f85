package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.home.page.PromoPosition;
import app.section.PortraitLogoSection;

/**
 * Captures every argument of one PlugRow call in PortraitPlugsKt so the call can be replayed when
 * invoke runs.
 */
public final class ScreenStateLambda implements Function2 {
    public final PortraitLogoSection $section;
    public final int $index;
    public final PromoPosition $position;
    public final Function1 $onClick;
    public final Function0 $onAction;
    public final Function1 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public ScreenStateLambda(PortraitLogoSection section, int index, PromoPosition position, Function1 onClick, Function0 onAction, Function1 onFocus, Modifier modifier, int changed, int defaults) {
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
        PortraitLogoSection section = this.$section;
        int i = this.$index;
        PromoPosition promoPosition = this.$position;
        Function1 onClick = this.$onClick;
        Function0 onAction = this.$onAction;
        Function1 onFocus = this.$onFocus;
        Modifier modifier = this.$modifier;
        // Bit 0 is set on the stored changed flags; $$default is passed on as it was captured.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i2 = this.$$default;
        // The argument order must match PlugRow's parameters, since several share the types Function1
        // and Function0.
        PortraitPlugsKt.PlugRow(section, i, promoPosition, onClick, onAction, onFocus, modifier, (Composer) obj, flags, i2);
        return Unit.INSTANCE;
    }
}
