/*
 * Captures an AgeLimitInput, content and trailing Function1 values, a Modifier.Companion and the
 * caller's flags from one AgeLimitWithDefaults call. invoke calls AgeLimitKt.AgeLimitWithDefaults
 * again with them and the composer.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util2.AgeLimitInput;
import Hb.m_2;

public final class AnimatedSlotLambda implements Function2 {
    public final AgeLimitInput config;
    public final Function1 content;
    /**
     * Typed as Modifier.Companion, so only the Companion object itself can be stored, never a
     * chained modifier.
     */
    public final Modifier.Companion modifier;
    public final Function1 trailing;
    public final int flags;

    public AnimatedSlotLambda(AgeLimitInput config, Function1 content, Modifier.Companion modifier, Function1 trailing, int flags) {
        this.config = config;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // No default mask is passed; only the mask made from flags with bit 0 set follows the
        // composer.
        int changedFlags = m_2.q(flags | 1);
        Modifier.Companion modifier = this.modifier;
        Function1 trailing = this.trailing;
        AgeLimitKt.AgeLimitWithDefaults(config, content, modifier, trailing, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
