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

    public /* synthetic */ ListRenderer(app.section.LayoutSection section, int i, boolean z, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function1 function14, Function0 function02, androidx.compose.ui.Modifier modifiers, int changedParam) {
        this.items = section;
        this.index = i;
        this.expanded = z;
        this.onItemClick = function1;
        this.onHeaderClick = function12;
        this.onFooterClick = function13;
        this.header = function0;
        this.onSelect = function14;
        this.footer = function02;
        this.modifier = modifiers;
        this.changedFlags = changedParam;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer lVar = (Composer) obj;
        ((Integer) obj2).getClass();
        // Forced-run bit added to the captured flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(
                this.changedFlags | 1);
        app.section.LayoutSection section = this.items;
        Function0 function0 = this.footer;
        androidx.compose.ui.Modifier modifiers = this.modifier;
        // Arguments go out in the constructor's order, not the field declaration order.
        SectionsScreenKtKt.SectionContent(section, this.index, this.expanded, this.onItemClick, this.onHeaderClick, this.onFooterClick, this.header, this.onSelect, function0, modifiers, lVar, changed);
        return Unit.INSTANCE;
    }
}
