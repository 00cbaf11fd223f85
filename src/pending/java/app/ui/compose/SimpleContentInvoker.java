/*
 * Calls PreloadImages again with the stored theme, state and int each time it is invoked with a
 * Composer. The mask is the constant 9 passed through Hb.m_2.q.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SimpleContentInvoker implements Function2 {
    public final app.common.ImageSelector theme;
    public final Cb.b_2 state;
    public final int flags;

    public SimpleContentInvoker(app.common.ImageSelector theme, Cb.b_2 state, int flags, int defaults) {
        this.theme = theme;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        int changed = Hb.m_2.q(9);
        Cb.b_2 state = this.state;
        int localFlags = this.flags;
        // localFlags goes third, as an ordinary argument ahead of the Composer, not in a mask
        // slot.
        ContentImageKt.PreloadImages(this.theme, state, localFlags, raw, changed);
        return Unit.INSTANCE;
    }
}
