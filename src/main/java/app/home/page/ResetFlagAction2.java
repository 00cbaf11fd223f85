/*
 * Writes Boolean.FALSE into the captured MutableState on each invocation, whatever the kind, and
 * returns Unit.
 */
package app.home.page;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction2 implements Function0 {
    public final int kind;
    public final MutableState flag;

    /**
     * The constructor takes the state first and the kind second, the reverse of the field order.
     */
    public ResetFlagAction2(MutableState mutableState, int kind) {
        this.kind = kind;
        flag = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                MutableState mutableState = this.flag;
                mutableState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default:
                this.flag.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
