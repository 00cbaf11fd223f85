/*
 * Packs two small actions into one Function0 class, chosen by which constructor ran and recorded
 * in variant. state and target are typed Object so that both variants can share them, and invoke
 * casts them back to each variant's real type.
 */
package app.error.ui;

import Hb.BuildersKt;
import Hb.CoroutineScope;

import T9.Unit;

import a0.MutableState;

import ia.Function0;

import z.NavigationResult;

public final class ToggleAction implements Function0 {
    // 0: hide and launch the callback in the scope; 1: run the callback, or store it while the flag is set
    public final int variant;
    public final Function0 callback;
    public final Object state;
    public final Object target;

    /**
     * Builds variant 1. state must hold a Boolean flag, and target receives the wrapped callback
     * when that flag is true.
     */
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
                ((NavigationResult) this.state).U(Boolean.FALSE);
                ErrorViewTvKt.InvokeOnHide block = new ErrorViewTvKt.InvokeOnHide(this.callback, null);
                BuildersKt.n((CoroutineScope) this.target, null, null, block, 3);
                return Unit.INSTANCE;
            }
            default: {
                // The value is unboxed, so state must hold a non-null Boolean or this line throws.
                boolean enabled = (Boolean) ((MutableState) this.state).getValue();
                Function0 callback = this.callback;
                if (enabled) {
                    Ne.b_2 pending = new Ne.b_2(3, callback);
                    ((MutableState) this.target).setValue(pending);
                } else {
                    // With the flag false, the callback runs at once on the calling thread, and
                    // target is left untouched.
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 0. Here state is a NavigationResult and target is the CoroutineScope in which
     * the hide block is launched.
     */
    public ToggleAction(NavigationResult state, CoroutineScope target, Function0 callback) {
        this.variant = 0;
        this.state = state;
        this.target = target;
        this.callback = callback;
    }
}
