package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.model.PageSpacing;
import kotlin.Pair;

/**
 * Restart lambda for showPlugLayout, carrying two changed words because the target takes two.
 */
public final class ButtonContentLambda implements Function2 {
    public final int index;
    public final PageSpacing.VisiblePlugs uiSettings;
    public final Pair title;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final androidx.compose.ui.Alignment.Horizontal alignment;
    public final Function1 onTextChanged;
    public final Function1 onLongClick;
    /**
     * Count and index are both ints; keep them in their constructor positions.
     */
    public final int count;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final androidx.compose.runtime.internal.ComposableLambda secondaryContent;
    public final int changed;
    public final int changed1;

    public ButtonContentLambda(int i, PageSpacing.VisiblePlugs visiblePlugs, Pair title, Function0 function0, Modifier modifier, float f, float f2, androidx.compose.ui.Alignment.Horizontal alignment, Function1 function1, Function1 function12, int i2, androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.internal.ComposableLambda secondaryContent, int i3, int i4) {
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
        // Bit 1 is set on the first word only; the second is converted as given.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        androidx.compose.runtime.internal.ComposableLambda secondaryContent = this.secondaryContent;
        // The two Function1 callbacks share a type, so the text and long-click handlers must not
        // be swapped.
        PlugScreenKt.showPlugLayout(this.index, this.uiSettings, this.title, this.onClick, this.modifier, this.width, this.height, this.alignment, this.onTextChanged, this.onLongClick, this.count, this.listState, content, secondaryContent, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
