/*
 * Calls PremiereComposables.NotificationHint again for one page entry, as a Function2 of Composer
 * and changed-flags Integer. It passes the stored changed value, with its lowest bit set, through
 * updateChangedFlags.
 */
package app.compose.wrappers2;

import runtime.Composer;
import app.section.PageEvent;

public final class TextComposableInvoker implements functions.Function2 {
    public final PageEvent.Entry action;
    public final int changed;

    public TextComposableInvoker(PageEvent.Entry action, int i) {
        this.action = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer it = (Composer) obj;
        ((Integer) changed).getClass();
        int $dirty = coroutines.LazyKt.updateChangedFlags(this.changed | 1);
        PremiereComposables.NotificationHint(this.action, (Composer) it, $dirty);
        return unit.Unit.INSTANCE;
    }
}
