/*
 * Holds the twelve arguments of one PlugScreen.showPlugList call, together with a changed mask and
 * a defaults mask. When invoked with a Composer, it replays the call and returns Unit.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

public final class TileContentLambda implements Function2 {
    public final Cb.b_2 palette;
    public final PageSpacing.VisiblePlugs uiSettings;
    public final int index;
    public final T9.l_2 title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final n0.c_2.b_2 alignment;
    public final I.L_2 listState;
    public final i0.b_2 content;
    public final i0.b_2 secondaryContent;
    public final int changed;
    public final int defaults;

    /**
     * content and secondaryContent share a type, as do width and height. Arguments swapped here
     * still compile and reach showPlugList swapped.
     */
    public TileContentLambda(Cb.b_2 palette, PageSpacing.VisiblePlugs visiblePlugs, int i, T9.l_2 title, Function0 function0, Modifier modifier, float f, float f2, n0.c_2.b_2 alignment, I.L_2 listState, i0.b_2 content, i0.b_2 secondaryContent, int i2, int i3) {
        this.palette = palette;
        this.uiSettings = visiblePlugs;
        this.index = i;
        this.title = title;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.alignment = alignment;
        this.listState = listState;
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set only on changed, and defaults is forwarded as stored. For example, changed
        // 2 and defaults 1 arrive as the result of Hb.m_2.q(3) and as 1.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        i0.b_2 content = this.content;
        i0.b_2 secondaryContent = this.secondaryContent;
        int i = this.defaults;
        PlugScreen.showPlugList(this.palette, this.uiSettings, this.index, this.title, this.onClick, this.modifier, this.width, this.height, this.alignment, this.listState, content, secondaryContent, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
