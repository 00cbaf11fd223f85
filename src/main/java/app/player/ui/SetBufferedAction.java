/*
 * Forwards a two-Float callback into the transition state: the first Float becomes scrollAlpha,
 * the second is only unboxed, and Unit is returned.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetBufferedAction implements Function2 {

    public final TrailerTransitionState state;

    public SetBufferedAction(TrailerTransitionState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Float) p1).floatValue();
        ((Float) p2).floatValue();
        this.state.getScrollAlpha().setFloatValue(value);
        return Unit.INSTANCE;
    }
}
