/*
 * Captures a label, a modifier, a Function0 and the caller's flags from one TextButton call.
 * invoke calls TextButtonKt.TextButton again with the mask first and the label last.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import Hb.m_2;

public final class StringContentLambda implements Function2 {
    public final String label;
    public final Modifier modifier;
    public final Function0 content;
    public final int flags;

    /**
     * flags comes first and label last here, the reverse of their field positions, so callers
     * follow this parameter order.
     */
    public StringContentLambda(int flags, Modifier modifier, Function0 content, String label) {
        this.label = label;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Captured flags of 0 go to m_2.q as 1.
        int changedFlags = m_2.q(flags | 1);
        String label = this.label;
        TextButtonKt.TextButton(changedFlags, composer, modifier, content, label);
        return Unit.INSTANCE;
    }
}
