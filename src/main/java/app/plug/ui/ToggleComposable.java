package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.plug.LivePlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.interaction.MutableInteractionSource;

/**
 * Restart lambda for a toggle. It replays the captured arguments when its scope is recomposed.
 */
public final class ToggleComposable implements Function2 {
    public final LivePlug toggleState;
    public final boolean enabled;
    public final Function1 onToggle;
    public final Function1 onLongPress;
    public final Modifier modifier;
    public final MutableInteractionSource colors;
    public final int changed;
    public final int changedExtra;

    public ToggleComposable(LivePlug toggleState, boolean enabled, Function1 onToggle, Function1 onLongPress, Modifier modifier, MutableInteractionSource colors, int changed, int changedExtra) {
        this.toggleState = toggleState;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onLongPress = onLongPress;
        this.modifier = modifier;
        this.colors = colors;
        this.changed = changed;
        this.changedExtra = changedExtra;
    }

    /**
     * The Integer argument is unboxed and discarded. Only the Composer is used.
     */
    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Only changed gets bit 0 and the adjustment. changedExtra goes through as first captured,
        // so the two must stay in this order.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        LivePlugViewKt.renderPlug(toggleState, enabled, onToggle, onLongPress, modifier, colors, _composer, _changed, changedExtra);
        return Unit.INSTANCE;
    }
}
