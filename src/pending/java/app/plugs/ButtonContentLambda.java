/*
 * Replays one PlugScreen.showPlugLayout call with its fourteen captured arguments when invoked
 * with a Composer, then returns Unit. Two separate change masks are stored, and each is passed
 * through Hb.m_2.q before the call.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;

public final class ButtonContentLambda implements Function2 {
    public final int index;
    public final PageSpacing.VisiblePlugs uiSettings;
    public final T9.l_2 title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final n0.c_2.b_2 alignment;
    public final Function1 onTextChanged;
    public final Function1 onLongClick;
    public final int count;
    public final I.L_2 listState;
    public final i0.b_2 content;
    public final i0.b_2 secondaryContent;
    public final int changed;
    public final int changed1;

    /**
     * Several neighbouring parameters share a type, which makes silent swaps easy. width and
     * height are both float, and onTextChanged and onLongClick are both Function1. content and
     * secondaryContent share a type, and index, count and both masks are ints. Every field is
     * assigned by position.
     */
    public ButtonContentLambda(int i, PageSpacing.VisiblePlugs visiblePlugs, T9.l_2 title, Function0 function0, Modifier modifier, float f, float f2, n0.c_2.b_2 alignment, Function1 function1, Function1 function12, int i2, I.L_2 listState, i0.b_2 content, i0.b_2 secondaryContent, int i3, int i4) {
        this.index = i;
        this.uiSettings = visiblePlugs;
        this.title = title;
        this.onClick = function0;
        this.modifier = modifier;
        this.width = f;
        this.height = f2;
        this.alignment = alignment;
        this.onTextChanged = function1;
        this.onLongClick = function12;
        this.count = i2;
        this.listState = listState;
        this.content = content;
        this.secondaryContent = secondaryContent;
        this.changed = i3;
        this.changed1 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first mask gets bit 0 set, while changed1 goes through as stored. With changed
        // 2 and changed1 2, the two Hb.m_2.q calls receive 3 and 2.
        int updateChangedFlags = Hb.m_2.q(this.changed | 1);
        int updateChangedFlags2 = Hb.m_2.q(this.changed1);
        i0.b_2 content = this.content;
        i0.b_2 secondaryContent = this.secondaryContent;
        PlugScreen.showPlugLayout(this.index, this.uiSettings, this.title, this.onClick, this.modifier, this.width, this.height, this.alignment, this.onTextChanged, this.onLongClick, this.count, this.listState, content, secondaryContent, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
