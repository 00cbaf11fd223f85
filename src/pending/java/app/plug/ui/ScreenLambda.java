/*
 * Replays a PortraitPlugsKt.PlugItem call as a two-argument composable body: the stored plug,
 * size, two l_2 values and modifier are passed with the received h_2 and flags from m_2.q.
 */
package app.plug.ui;

import Hb.m_2;
import T9.B_2;
import a0.h_2;
import androidx.compose.ui.Modifier;
import ia.l_2;
import ia.p_2;
import app.plug.PortraitPlug;
import app.section.PlugSize;

public final class ScreenLambda implements p_2 {
    public final PortraitPlug $plug;
    public final PlugSize $size;
    public final l_2 $onClick;
    public final l_2 $onFocus;
    public final Modifier $modifier;
    public final int $$changed;

    public ScreenLambda(PortraitPlug plug, PlugSize size, l_2 onClick, l_2 onFocus, Modifier modifier, int changed) {
        this.$plug = plug;
        this.$size = size;
        this.$onClick = onClick;
        this.$onFocus = onFocus;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before m_2.q; a stored 2 is passed as 3.
        int flags = m_2.q(this.$$changed | 1);
        PortraitPlugsKt.PlugItem(this.$plug, this.$size, this.$onClick, this.$onFocus, this.$modifier, (h_2) obj, flags);
        return B_2.a;
    }
}
