/*
 * Replays one SectionItem call when invoked with a Composer, using the captured provider, section
 * state, padding, callbacks and modifier, then returns Unit. The object holds no mutable state, so
 * repeated calls pass identical inputs.
 */
package app.plugs;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.section.PlugsProvider;
import app.section.TopSection;
import androidx.compose.foundation.layout.PaddingValues;

public final class SheetContentLambda implements Function2 {
    public final PlugsProvider items;
    public final TopSection state;
    public final PaddingValues padding;
    public final Function1 onSelect;
    public final Function1 onImpression;
    /**
     * The field is typed as Modifier.Companion, so it can hold only that companion object, or
     * null. A chained modifier cannot be stored here.
     */
    public final Modifier.Companion modifier;

    /**
     * The trailing changed argument is dropped, and invoke never uses a stored mask.
     */
    public SheetContentLambda(PlugsProvider plugsProvider, TopSection topSection, PaddingValues padding, Function1 onSelect, Function1 onImpression, Modifier.Companion modifier, int changed) {
        this.items = plugsProvider;
        this.state = topSection;
        this.padding = padding;
        this.onSelect = onSelect;
        this.onImpression = onImpression;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PaddingValues padding = this.padding;
        Function1 onImpression = this.onImpression;
        // Both int arguments of SectionItem are fixed on every call. The changed mask comes from
        // the constant 1, and the final argument is always 0.
        Modifier.Companion modifier = this.modifier;
        // onSelect and onImpression share a type, so their order must match SectionItem.
        PageComposablesKtKt.SectionItem(this.items, this.state, padding, this.onSelect, onImpression, modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
