/*
 * Serves two unrelated two-argument callbacks, chosen by which constructor ran. Built from a
 * TrailerTransitionState, it copies the first Float into heightOffset. Built from a Function0, it
 * renders FlagsScreen with that function and the Composer passed as p1.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import app.featureflags.FlagsScreenKtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatOrDispatchDispatcher implements Function2 {
    // 0 sets a float state on the transition state, anything else recomposes the wrapped composable.
    public final int tag;

    /**
     * Holds a TrailerTransitionState when tag is 0 and a Function0 when tag is 1; the casts in
     * invoke depend on this pairing.
     */
    public final Object target;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                float scale = ((Float) p1).floatValue();
                ((Float) p2).floatValue();
                ((TrailerTransitionState) this.target).getHeightOffset().setFloatValue(scale);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // The flags argument is always updateChangedFlags(1), whatever Integer arrives in
                // p2.
                FlagsScreenKtKt.FlagsScreen((Function0) this.target, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public FloatOrDispatchDispatcher(int unused, Function0 target) {
        this.tag = 1;
        this.target = target;
    }

    public FloatOrDispatchDispatcher(TrailerTransitionState target) {
        this.tag = 0;
        this.target = target;
    }
}
