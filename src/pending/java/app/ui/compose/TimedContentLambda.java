/*
 * Captures one AgeLimitContent call's AgeLimitInput, content and trailing functions, a modifier,
 * an S_2 value and the caller's flags. invoke calls AgeLimitKt.AgeLimitContent again with them and
 * the composer it gets.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import X0.S_2;
import app.util2.AgeLimitInput;
import Hb.m_2;

public final class TimedContentLambda implements Function2 {
    public final AgeLimitInput config;
    public final Function1 content;
    public final Modifier modifier;
    public final Function1 trailing;
    public final S_2 spec;
    public final int flags;

    public TimedContentLambda(AgeLimitInput config, Function1 content, Modifier modifier, Function1 trailing, S_2 spec, int flags) {
        this.config = config;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
        this.spec = spec;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Captured flags of 2 go to m_2.q as 3.
        int changedFlags = m_2.q(flags | 1);
        S_2 spec = this.spec;
        // spec sits between trailing and the composer, and no default mask follows the derived
        // mask.
        AgeLimitKt.AgeLimitContent(config, content, modifier, trailing, spec, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
