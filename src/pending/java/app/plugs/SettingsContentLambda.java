package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.home.page.PromoPosition;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.section.PlugContainer;
import ui.model.PageSpacing;

/**
 * Restart lambda for showSection; the captured fields are handed back in the same order.
 */
public final class SettingsContentLambda implements Function2 {
    public final PlugContainer container;
    public final PageSpacing.VisiblePlugs uiSettings;
    public final PromoPosition params;
    public final int index;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float width;
    public final float height;
    public final androidx.compose.ui.Alignment.Horizontal alignment;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    /**
     * Changed holds the caller's flag bits; defaults is forwarded untouched.
     */
    public final int changed;
    public final int defaults;

    public SettingsContentLambda(PlugContainer plugContainer, PageSpacing.VisiblePlugs visiblePlugs, PromoPosition promoPosition, int index, Function0 function0, Modifier modifier, float f, float f2, androidx.compose.ui.Alignment.Horizontal alignment, androidx.compose.foundation.lazy.LazyListState listState, androidx.compose.runtime.internal.ComposableLambda content, int i, int i2) {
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
        // Bit 1 is forced on the changed word before it is converted, while defaults is not
        // converted at all.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        int i = this.defaults;
        // Width and height are both floats, so swapping them would compile without complaint.
        PlugScreenKt.showSection(this.container, this.uiSettings, this.params, this.index, this.onClick, this.modifier, this.width, this.height, this.alignment, this.listState, content, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
