/*
 * Chooses between two calls by constructor. Kind 0 stores a Modifier and a Function0 and calls
 * BoxedContentKt.BoxedContent with the mask first. Kind 1 stores a Function0 and a b_2 and calls
 * ErrorViewKt2.iconTextRowCentered. Both modes keep the flags int, but invoke uses it differently
 * in each.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import i0.b_2;
import Hb.m_2;
import app.error.ui.ErrorViewKt2;

public final class DualModeSlotLambda implements Function2 {
    public final int kind;
    public final Function0 content;
    /**
     * Holds a Modifier for kind 0 and a b_2 for kind 1; each branch casts it back.
     */
    public final Object slot;
    public final int flags;

    public DualModeSlotLambda(int flags, Modifier slot, Function0 content) {
        this.kind = 0;
        this.content = content;
        this.slot = slot;
        this.flags = flags;
    }

    public DualModeSlotLambda(int flags, Function0 content, b_2 slot, int notUsedInner) {
        this.kind = 1;
        this.flags = flags;
        this.content = content;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (kind) {
            case 0: {
                // Here the mask comes from the captured flags with bit 0 set.
                int changedFlags = m_2.q(flags | 1);
                Function0 content = this.content;
                BoxedContentKt.BoxedContent(changedFlags, composer, (Modifier) this.slot, content);
                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = m_2.q(1);
                b_2 slot = (b_2) this.slot;
                // In this branch the captured flags go in as the first argument, and the mask is
                // computed from the constant 1 alone, not from flags.
                ErrorViewKt2.iconTextRowCentered(flags, content, slot, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
