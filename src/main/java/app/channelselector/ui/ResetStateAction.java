/*
 * Writes a fixed value into the captured MutableState and returns Unit. Kind 0 stores TRUE and any
 * other kind stores null.
 */
package app.channelselector.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState state;

    public ResetStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            // This stores null, not FALSE, so anything reading the state must handle a null value.
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;

        }
    }

}
