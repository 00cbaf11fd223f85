/*
 * Function0 that writes Boolean.TRUE into the MutableState it was built with and returns Unit.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Sets a Boolean state to true.
 */
public final class SetTrueAction implements Function0 {
    public final int mode;
    public final MutableState state;

    public SetTrueAction(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same setValue call, so any mode value gives the same result.
        switch (mode) {
            case 0: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
