/*
 * Holds the eleven arguments of one PlugScreen.showSection call, plus a changed mask and a
 * defaults mask. When invoked with a Composer, it replays the call with those values and returns
 * Unit.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.section.PlugContainer;
import ui.model.PageSpacing;

public final class SettingsContentLambda implements Function2 {
    public final PlugContainer container;
    public final PageSpacing.VisiblePlugs uiSettings;
    public final PromoPosition params;
    public final int index;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final n0.c_2.b_2 alignment;
    public final I.L_2 listState;
    public final i0.b_2 content;
    public final int changed;
    public final int defaults;

    /**
     * Parameter names differ from field names: promoPosition goes to params, i goes to changed and
     * i2 goes to defaults. The two trailing ints must therefore be given in that order.
     */
    public SettingsContentLambda(PlugContainer plugContainer, PageSpacing.VisiblePlugs visiblePlugs, PromoPosition promoPosition, int index, Function0 function0, Modifier modifier, float f, float f2, n0.c_2.b_2 alignment, I.L_2 listState, i0.b_2 content, int i, int i2) {
        this.container = plugContainer;
        this.uiSettings = visiblePlugs;
        this.params = promoPosition;
        this.index = index;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.alignment = alignment;
        this.listState = listState;
        this.content = content;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is rewritten, with bit 0 set first, while defaults reaches showSection
        // exactly as stored. For example, changed 4 and defaults 2 arrive as the result of
        // Hb.m_2.q(5) and as 2.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        i0.b_2 content = this.content;
        int i = this.defaults;
        PlugScreen.showSection(this.container, this.uiSettings, this.params, this.index, this.onClick, this.modifier, this.width, this.height, this.alignment, this.listState, content, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
