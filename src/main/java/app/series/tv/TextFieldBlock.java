/*
 * Holds the arguments for ContentHeaderPartsKt.showTitle: a title, a list, a Density, a collapsed
 * flag and a Modifier. Invoking it with a Composer replays that call and returns Unit.
 */
package app.series.tv;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldBlock implements Function2 {
    public final boolean collapsed;
    public final int changedFlags;
    public final String title;
    public final List items;
    public final androidx.compose.ui.unit.Density state;
    public final androidx.compose.ui.Modifier modifier;

    public TextFieldBlock(String title, List items, androidx.compose.ui.unit.Density state, boolean collapsed, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.title = title;
        this.items = items;
        this.state = state;
        this.collapsed = collapsed;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The mask comes from the stored changedFlags with bit 0 set, so 4 becomes 5 before
        // updateChangedFlags. The Integer given to invoke is only type-checked.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean collapsed = this.collapsed;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // Arguments keep the constructor order, followed by the composer and the derived mask.
        ContentHeaderPartsKt.showTitle(this.title, this.items, this.state, collapsed, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
