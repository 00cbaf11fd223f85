package app.keyhole;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

/**
 * Captured arguments for recomposing SectionContent; the field names do not match their roles, so
 * invoke's argument order is the mapping to rely on.
 */
public final /* synthetic */ class ListRenderer implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ Function0 footer;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ boolean expanded;
    public final /* synthetic */ androidx.compose.ui.Modifier modifier;
    public final /* synthetic */ Function0 header;
    public final /* synthetic */ Function1 onFooterClick;
    public final /* synthetic */ Function1 onHeaderClick;
    public final /* synthetic */ Function1 onItemClick;
    public final /* synthetic */ Function1 onSelect;
    public final /* synthetic */ app.section.LayoutSection items;

    public /* synthetic */ ListRenderer(app.section.LayoutSection section, int index, boolean expanded, Function1 onItemClick, Function1 onHeaderClick, Function1 onFooterClick, Function0 header, Function1 onSelect, Function0 footer, androidx.compose.ui.Modifier modifiers, int changedParam) {
        this.items = section;
        this.index = index;
        this.expanded = expanded;
        this.onItemClick = onItemClick;
        this.onHeaderClick = onHeaderClick;
        this.onFooterClick = onFooterClick;
        this.header = header;
        this.onSelect = onSelect;
        this.footer = footer;
        this.modifier = modifiers;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Forced-run bit added to the captured flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1);
        app.section.LayoutSection section = this.items;
        Function0 footer = this.footer;
        androidx.compose.ui.Modifier modifiers = this.modifier;
        // Arguments go out in the constructor's order, not the field declaration order.
        SectionsScreenKtKt.SectionContent(section, this.index, this.expanded, this.onItemClick, this.onHeaderClick, this.onFooterClick, this.header, this.onSelect, footer, modifiers, composer, changed);
        return Unit.INSTANCE;
    }
}
