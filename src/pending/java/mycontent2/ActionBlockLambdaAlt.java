/*
 * Replays LandscapeLogin with the captured action, giving it the first argument as composer and
 * the saved flags with bit 0 set, after they pass through Hb.m_2.q.
 */
package mycontent2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionBlockLambdaAlt implements Function2 {
    public final Function0<Unit> $action;
    public final int $$changed;

    public ActionBlockLambdaAlt(int changed, Function0<Unit> action) {
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        a0.h_2 composer = (a0.h_2) p1;
        ((Number) p2).intValue();
        int changed = Hb.m_2.q(this.$$changed | 1);
        LoginScreenKt.LandscapeLogin(this.$action, composer, changed);
        return Unit.INSTANCE;
    }
}
