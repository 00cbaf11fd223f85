/*
 * Writes the first of two Floats into the state's posterAlpha on each invoke. The second Float is
 * only unboxed, and a null argument throws.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetCurrentTimeAction implements Function2 {

    public final TrailerTransitionState state;

    public SetCurrentTimeAction(TrailerTransitionState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Float) p1).floatValue();
        ((Float) p2).floatValue();
        this.state.getPosterAlpha().setFloatValue(value);
        return Unit.INSTANCE;
    }
}
