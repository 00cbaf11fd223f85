package app.error.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.animation.core.MutableTransitionState;

import kotlin.jvm.functions.Function0;

/**
 * Hides by setting state to false, then runs the callback in a coroutine.
 */
public final class LaunchOnFalse implements Function0 {
    public final MutableTransitionState state;
    public final CoroutineScope scope;
    public final Function0 callback;

    public LaunchOnFalse(MutableTransitionState state, CoroutineScope scope, Function0 callback) {
        this.state = state;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // State is cleared before the launch, so the callback block starts after the hide.
        this.state.U(Boolean.FALSE);
        InvokeAfterHide block = new InvokeAfterHide(this.callback, null);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
