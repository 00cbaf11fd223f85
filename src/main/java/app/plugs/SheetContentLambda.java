package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.section.PlugsProvider;
import app.section.TopSection;
import androidx.compose.foundation.layout.PaddingValues;

/**
 * Restart lambda for SectionItem; the int argument is not stored.
 */
public final class SheetContentLambda implements Function2 {
    public final PlugsProvider items;
    public final TopSection state;
    public final PaddingValues padding;
    public final Function1 onSelect;
    public final Function1 onBack;
    public final Modifier.Companion modifier;

    public SheetContentLambda(PlugsProvider plugsProvider, TopSection topSection, PaddingValues padding, Function1 function1, Function1 function12, Modifier.Companion companion, int i) {
        this.items = plugsProvider;
        this.state = topSection;
        this.padding = padding;
        this.onSelect = function1;
        this.onBack = function12;
        this.modifier = companion;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are fixed at 1 rather than taken from a captured value.
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PaddingValues padding = this.padding;
        Function1 onBack = this.onBack;
        Modifier.Companion modifier = this.modifier;
        // onSelect and onBack share a type, so their order must match SectionItem.
        PageComposablesKtKt.SectionItem(this.items, this.state, padding, this.onSelect, onBack, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
