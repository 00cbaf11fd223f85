/*
 * Captures one ZSizedBox call's Modifier.Companion, LinkString content, S_2 value, long size and
 * two ints. invoke calls ZSizedBoxKt.ZSizedBox again with them and the composer it receives.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import X0.S_2;
import Hb.m_2;

public final class ZSizedBoxLambda implements Function2 {
    /**
     * Only the Companion object itself can be stored here, never a chained modifier.
     */
    public final Modifier.Companion modifier;
    public final LinkString content;
    public final S_2 scope;
    public final long size;
    public final int flags;
    public final int changed;

    public ZSizedBoxLambda(Modifier.Companion modifier, LinkString content, S_2 scope, long size, int flags, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.scope = scope;
        this.size = size;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Here the mask is built from the changed field, for example 6 becomes 7. The flags field
        // goes to ZSizedBox unchanged, just before the composer.
        int changedFlags = m_2.q(changed | 1);
        S_2 scope = this.scope;
        long size = this.size;
        int flags = this.flags;
        ZSizedBoxKt.ZSizedBox(modifier, content, scope, size, flags, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
