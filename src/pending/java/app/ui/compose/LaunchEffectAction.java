/*
 * On invoke, builds a LottieButtonAnimation from the captured state and block and hands it, with
 * the captured scope, to f_2.n. It then calls onDone once that call returns.
 */
package app.ui.compose;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import Hb.F_2;
import Hb.f_2;
import h5.b_2;
import h5.p_2;

public final class LaunchEffectAction implements Function0 {
    public final F_2 scope;
    public final Function0 onDone;
    public final b_2 state;
    public final p_2 block;

    public LaunchEffectAction(F_2 scope, Function0 onDone, b_2 state, p_2 block) {
        this.scope = scope;
        this.onDone = onDone;
        this.state = state;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        F_2 scope = this.scope;
        // A new LottieButtonAnimation is built on every invoke, so separate calls never share one;
        // its last constructor argument is null.
        LottieButtonAnimation coroutine = new LottieButtonAnimation(state, block, null);
        f_2.n(scope, null, null, coroutine, 3);
        Function0 onDone = this.onDone;
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
