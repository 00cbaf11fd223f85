/*
 * Holds the fifteen arguments of one PlugScreen.showLabeledPlug call, plus two change masks. When
 * invoked with a Composer, it replays the call and returns Unit, with the same inputs on every
 * invocation.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

public final class TextContentLambda implements Function2 {
    public final int index;
    public final String title;
    public final String subtitle;
    public final PageSpacing.VisiblePlugs contentTheme;
    public final PromoPosition item;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final n0.c_2.b_2 alignment;
    public final int count;
    public final Function1 onTextChanged;
    public final Function1 onLongClick;
    public final I.L_2 listState;
    public final i0.b_2 content;
    public final int changed;
    public final int changed1;

    /**
     * Several neighbouring parameters share a type. title and subtitle are both String, width and
     * height are both float, and the two Function1 callbacks sit side by side. index, count and
     * both masks are ints. Any swap compiles and reaches showLabeledPlug unnoticed.
     */
    public TextContentLambda(int i, String title, String subtitle, PageSpacing.VisiblePlugs visiblePlugs, PromoPosition promoPosition, Function0 function0, Modifier modifier, float f, float f2, n0.c_2.b_2 alignment, int i2, Function1 function1, Function1 function12, I.L_2 listState, i0.b_2 content, int i3, int i4) {
        this.index = i;
        this.title = title;
        this.subtitle = subtitle;
        this.contentTheme = visiblePlugs;
        this.item = promoPosition;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.alignment = alignment;
        this.count = i2;
        this.onTextChanged = function1;
        this.onLongClick = function12;
        this.listState = listState;
        this.content = content;
        this.changed = i3;
        this.changed1 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 set, and changed1 is passed through unchanged. A stored 6 and 1
        // enter the two Hb.m_2.q calls as 7 and 1.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        int updateChangedFlags2 = Hb.m_2.q(this.changed1);
        i0.b_2 content = this.content;
        PlugScreen.showLabeledPlug(this.index, this.title, this.subtitle, this.contentTheme, this.item, this.onClick, this.modifier, this.width, this.height, this.alignment, this.count, this.onTextChanged, this.onLongClick, this.listState, content, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
