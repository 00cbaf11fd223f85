/*
 * Serves two unrelated two-argument callbacks, chosen by constructor. With a
 * TrailerTransitionState it passes the first Float to titleAlpha.k. With an i0.b_2 target it calls
 * D.e_2.c with that target and the Composer from p1.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatOrLaunchDispatcher implements Function2 {
    // 0 sets a float state on the transition state, anything else recomposes the wrapped composable.
    public final int tag;

    public final Object target;

    public FloatOrLaunchDispatcher(TrailerTransitionState target) {
        this.tag = 0;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                float scale = ((Float) p1).floatValue();
                ((Float) p2).floatValue();
                ((TrailerTransitionState) this.target).titleAlpha.k(scale);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // The last argument comes from Hb.m_2.q(7) on every call, whatever Integer p2
                // holds.
                D.e_2.c((i0.b_2) this.target, (Composer) p1, Hb.m_2.q(7));
                return Unit.INSTANCE;
        }
    }

    public FloatOrLaunchDispatcher(i0.b_2 target, int unused2) {
        this.tag = 1;
        this.target = target;
    }
}
