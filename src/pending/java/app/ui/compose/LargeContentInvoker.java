/*
 * Stores twelve arguments and three masks of one DistributedRow call, and calls DistributedRow
 * again with them when invoked with a Composer. The first mask has its lowest bit set before
 * Hb.m_2.q, the second goes through Hb.m_2.q as is, and the third is passed unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LargeContentInvoker implements Function2 {
    /**
     * Forwarded as DistributedRow's first argument; this class does not branch on it.
     */
    public final int mode;
    public final i0.b_2 state;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final ui.model.PageSpacing info;
    public final G.r0_2 range;
    public final float fraction;
    public final int steps;
    public final androidx.compose.ui.Modifier modifier;
    public final n0.c_2.b_2 colors;
    public final C.I_2 icon;
    public final I.L_2 list;
    public final int flags;
    public final int defaultFlags;
    public final int extraFlags;

    /**
     * Parameter names differ from the fields: fontProvider fills onFirst, onSize fills onSecond,
     * paddingValues fills range, dragState fills fraction, typography fills steps and pressed
     * fills list.
     */
    public LargeContentInvoker(int mode, i0.b_2 function2, Function1 fontProvider, Function1 onSize, ui.model.PageSpacing info, G.r0_2 paddingValues, float dragState, int typography, androidx.compose.ui.Modifier modifier, n0.c_2.b_2 colorProvider, C.I_2 icon, I.L_2 pressed, int flags, int defaults, int changed1) {
        this.mode = mode;
        this.state = function2;
        this.onFirst = fontProvider;
        this.onSecond = onSize;
        this.info = info;
        this.range = paddingValues;
        this.fraction = dragState;
        this.steps = typography;
        this.modifier = modifier;
        this.colors = colorProvider;
        this.icon = icon;
        this.list = pressed;
        this.flags = flags;
        this.defaultFlags = defaults;
        this.extraFlags = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        int changed = Hb.m_2.q(this.flags | 1);
        // With flags = 4 and defaultFlags = 4, Hb.m_2.q receives 5 and then 4.
        int changed1 = Hb.m_2.q(this.defaultFlags);
        i0.b_2 function2 = this.state;
        G.r0_2 paddingValues = this.range;
        I.L_2 pressed = this.list;
        int changed2 = this.extraFlags;
        DistributedRowKt.DistributedRow(this.mode, function2, this.onFirst, this.onSecond, this.info, paddingValues, this.fraction, this.steps, this.modifier, this.colors, this.icon, pressed, raw, changed, changed1, changed2);
        return Unit.INSTANCE;
    }
}
