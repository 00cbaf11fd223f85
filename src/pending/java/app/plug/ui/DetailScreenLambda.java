package app.plug.ui;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.plug.OverlayPlug;
import app.section.PlugSize;

/**
 * Holds every argument of one showPlug call so the call can be replayed later through invoke with
 * a new Composer from the caller.
 */
public final class DetailScreenLambda implements Function2 {
    public final OverlayPlug $plug;
    public final PlugSize $size;
    public final boolean $enabled;
    public final Function1 $onSelect;
    public final Function1 $onFocus;
    public final Modifier $modifier;
    public final TextStyle $textStyle;
    public final boolean $isCompact;
    public final MutableInteractionSource $spacing;
    public final int $$changed;
    public final int $$default;

    public DetailScreenLambda(OverlayPlug plug, PlugSize size, boolean enabled, Function1 onSelect, Function1 onFocus, Modifier modifier, TextStyle textStyle, boolean isCompact, MutableInteractionSource spacing, int changed, int defaults) {
        this.$plug = plug;
        this.$size = size;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$textStyle = textStyle;
        this.$isCompact = isCompact;
        this.$spacing = spacing;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Sets bit 0 of the stored changed flags before passing them through updateChangedFlags; the other bits
        // pass through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$$default;
        // Arguments go in the same order the fields were captured; the $$default mask is passed on
        // untouched.
        PlugScreenKt.showPlug(this.$plug, this.$size, this.$enabled, this.$onSelect, this.$onFocus, this.$modifier, this.$textStyle, this.$isCompact, this.$spacing, (Composer) obj, flags, i);
        return Unit.INSTANCE;
    }
}
