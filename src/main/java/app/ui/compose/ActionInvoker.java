/*
 * Keeps the arguments of one CircularProgress call so it can be repeated. Each invoke calls
 * CircularProgress again with the stored progress, color supplier, action and size, and with both
 * masks; only the first mask is reworked.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for CircularProgress, holding WatchProgress, the color supplier, the action and
 * the size.
 */
public final class ActionInvoker implements Function2 {
    public final ui.model.WatchProgress config;
    public final Function0 color;
    public final Function1 action;
    public final float size;
    public final int flags;
    public final int defaultFlags;

    public ActionInvoker(ui.model.WatchProgress wp, Function0 color, Function1 action, float size, int flags, int defaults) {
        this.config = wp;
        this.color = color;
        this.action = action;
        this.size = size;
        this.flags = flags;
        this.defaultFlags = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The cast throws ClassCastException unless a Composer is passed; the Integer argument is
        // checked for type only and never reaches CircularProgress.
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // With flags = 6, the value 6 | 1 = 7 goes to updateChangedFlags, while defaultFlags is
        // passed unchanged as the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float size = this.size;
        int defaults = this.defaultFlags;
        CircularProgressKt.CircularProgress(this.config, this.color, this.action, size, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
