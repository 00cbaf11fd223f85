/*
 * Replays one of two composable calls, chosen by which constructor built the object. One mode
 * stores a ProgressLabel and a Modifier and leads to LiveOverlayKt.drawOverlayRow. The other
 * stores a b_2 and a Function1 and leads to ItemList.content. Both modes share enabled and flags,
 * while slot and modifier are typed Object and cast back in invoke.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import Cb.b_2;
import Hb.m_2;
import lists.ItemList;

public final class DualModeLambda implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke casts slot and modifier by it,
     * so their types must match the mode.
     */
    public final int kind;
    public final boolean enabled;
    public final int flags;
    public final Object slot;
    public final Object modifier;

    public DualModeLambda(ProgressLabel slot, boolean enabled, Modifier modifier, int flags) {
        this.kind = 0;
        this.slot = slot;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * In this mode the field named modifier holds a Function1, not a Modifier.
     */
    public DualModeLambda(boolean enabled, b_2 slot, Function1 modifier, int flags) {
        this.kind = 1;
        this.enabled = enabled;
        this.slot = slot;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        Integer changedInt = (Integer) changedObj;
        switch (kind) {
            case 0: {
                changedInt.getClass();
                int changedFlags = m_2.q(flags | 1);
                Modifier modifier = (Modifier) this.modifier;
                LiveOverlayKt.drawOverlayRow((ProgressLabel) slot, enabled, modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here; intValue() throws on a null Integer just as
            // getClass() does in the other branch.
            default: {
                changedInt.intValue();
                int changedFlags = m_2.q(flags | 1);
                ItemList.content(enabled, (b_2) slot, (Function1) modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
