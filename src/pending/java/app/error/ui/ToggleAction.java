package app.error.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import androidx.compose.animation.core.MutableTransitionState;

/**
 * Two callbacks share this class; each constructor fixes variant, which decides how state and
 * target are cast.
 */
public final class ToggleAction implements Function0 {
    // 0: hide and launch the callback in the scope; 1: run the callback, or store it while the flag is set
    public final int variant;
    public final Function0 callback;
    public final Object state;
    public final Object target;

    public ToggleAction(Function0 callback, MutableState state, MutableState target) {
        this.variant = 1;
        this.callback = callback;
        this.state = state;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ((MutableTransitionState) this.state).U(Boolean.FALSE);
                ErrorViewTvKt.InvokeOnHide block = new ErrorViewTvKt.InvokeOnHide(this.callback, null);
                BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            }
            default: {
                // A null or non-Boolean value here throws on the cast or unboxing.
                boolean enabled = (Boolean) ((MutableState) this.state).getValue();
                Function0 callback = this.callback;
                // While the flag is true the callback is wrapped and stored in target instead of
                // running; otherwise it runs at once.
                if (enabled) {
                    Ne.b_2 pending = new Ne.b_2(3, callback);
                    ((MutableState) this.target).setValue(pending);
                } else {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ToggleAction(MutableTransitionState state, CoroutineScope target, Function0 callback) {
        this.variant = 0;
        this.state = state;
        this.target = target;
        this.callback = callback;
    }
}
