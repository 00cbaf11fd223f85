/*
 * Holds an AgeLimitInput, an enabled flag, a modifier and two ints from one AgeLimitWithBorder
 * call. invoke calls AgeLimitKt.AgeLimitWithBorder again with them, the composer and a mask from
 * flags with bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.util2.AgeLimitInput;
import Hb.m_2;

public final class ToggleContentLambda implements Function2 {
    public final AgeLimitInput config;
    public final boolean enabled;
    public final Modifier modifier;
    public final int flags;
    public final int index;

    public ToggleContentLambda(AgeLimitInput config, boolean enabled, Modifier modifier, int flags, int index) {
        this.config = config;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument throws here, before AgeLimitWithBorder runs.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = m_2.q(flags | 1);
        Modifier modifier = this.modifier;
        int index = this.index;
        // index is passed last, after the composer and the mask, unchanged from construction.
        AgeLimitKt.AgeLimitWithBorder(config, enabled, modifier, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
