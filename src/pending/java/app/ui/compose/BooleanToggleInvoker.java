/*
 * Repeats one call to L.T_2.a with the stored modifier and two booleans when invoked with a
 * Composer. The first mask is rebuilt through Hb.m_2.q and the second is passed as is.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanToggleInvoker implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final int flags;
    public final int defaultFlags;

    /**
     * dragEnabled is stored as enabled and passed second, ahead of checked.
     */
    public BooleanToggleInvoker(androidx.compose.ui.Modifier modifier, boolean dragEnabled, boolean checked, int flags, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = dragEnabled;
        this.checked = checked;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // ORing in 1 sets the lowest bit, so flags = 2 becomes 3 before Hb.m_2.q sees it.
        int changed = Hb.m_2.q(this.flags | 1);
        boolean checked = this.checked;
        int defaults = this.defaultFlags;
        L.T_2.a(this.modifier, this.enabled, checked, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
