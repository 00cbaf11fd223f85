/*
 * Stores an AgeLimitInput, two Function1 slots, a modifier and two ints from one AgeLimit call.
 * Each invoke repeats AgeLimitKt.AgeLimit with them, the composer it receives and a mask made from
 * flags with bit 0 set.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util2.AgeLimitInput;
import Hb.m_2;

public final class AnimatedContentLambda implements Function2 {
    public final AgeLimitInput config;
    public final Function1 content;
    public final Modifier modifier;
    public final Function1 trailing;
    public final int flags;
    public final int index;

    public AnimatedContentLambda(AgeLimitInput config, Function1 content, Modifier modifier, Function1 trailing, int flags, int index) {
        this.config = config;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // A null or non-Integer second argument throws here, before AgeLimit runs.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changedFlags = m_2.q(flags | 1);
        Function1 trailing = this.trailing;
        int index = this.index;
        // index goes unchanged into AgeLimit's last position, after the composer and the derived
        // mask.
        AgeLimitKt.AgeLimit(config, content, modifier, trailing, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
