/*
 * Restart lambda for PlayButtonAvailable that stores the enabled flag, WatchProgress value,
 * onSelect callback and changed mask, and calls PlayButtonAvailable again with them when it is
 * invoked with a Composer.
 */
package app.player.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.model.WatchProgress;

public final class SheetToggleContent implements Function2 {
    public final boolean enabled;
    public final WatchProgress options;
    public final Function0 onSelect;
    public final int changeFlags;

    public SheetToggleContent(boolean enabled, WatchProgress options, Function0 onSelect, int changeFlags) {
        this.enabled = enabled;
        this.options = options;
        this.onSelect = onSelect;
        this.changeFlags = changeFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The lowest bit is set on the stored mask before normalising, and the resulting flags
        // follow the Composer as the final argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changeFlags | 1);
        WatchProgress options = this.options;
        Function0 onSelect = this.onSelect;
        SeriesDetailComposablesKt.PlayButtonAvailable(this.enabled, options, onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
