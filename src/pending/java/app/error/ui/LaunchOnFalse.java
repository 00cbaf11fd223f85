/*
 * A Function0 that writes Boolean.FALSE into the stored state through U, then starts an
 * InvokeAfterHide block built from the callback in the stored coroutine scope.
 */
package app.error.ui;

import Hb.BuildersKt;
import Hb.CoroutineScope;

import T9.Unit;

import z.NavigationResult;

import ia.Function0;

public final class LaunchOnFalse implements Function0 {
    public final NavigationResult state;
    public final CoroutineScope scope;
    public final Function0 callback;

    public LaunchOnFalse(NavigationResult state, CoroutineScope scope, Function0 callback) {
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The false value is written first, so the state has already changed by the time the block
        // is handed to the scope.
        this.state.U(Boolean.FALSE);
        InvokeAfterHide block = new InvokeAfterHide(this.callback, null);
        // The callback is not run here. It is wrapped in the block, and the scope runs it.
        BuildersKt.n(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
