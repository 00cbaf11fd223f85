/*
 * Serves two unrelated two-argument callbacks, picked by constructor. With a
 * TrailerTransitionState it writes the first Float into videoScale. With a Function0 it renders
 * ChannelContentKt.ProgramGuideAppBar using that function and the Composer in p1.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import app.colorful.ChannelContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatOrGraphicsDispatcher implements Function2 {
    // 0 sets a float state on the transition state, anything else recomposes the wrapped composable.
    public final int tag;

    public final Object target;

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.tag) {
            case 0:
                // A null or non-Float p1 or p2 throws before videoScale changes.
                float scale = ((Float) p1).floatValue();
                ((Float) p2).floatValue();
                ((TrailerTransitionState) this.target).getVideoScale().setFloatValue(scale);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // The flags argument is the constant updateChangedFlags(1), independent of p2.
                ChannelContentKt.ProgramGuideAppBar((Function0) this.target, (Composer) p1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public FloatOrGraphicsDispatcher(int unused2, Function0 target) {
        this.tag = 1;
        this.target = target;
    }

    public FloatOrGraphicsDispatcher(TrailerTransitionState target) {
        this.tag = 0;
        this.target = target;
    }
}
