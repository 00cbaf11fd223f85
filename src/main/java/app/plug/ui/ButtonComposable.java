/*
 * Re-enters CategoryOverviewKtKt.MainCategoryCard with a captured category plug, click callback,
 * shape and modifier, so the card can be drawn again from a later call. The constructor stores the
 * five values. invoke takes the Composer from its first argument and passes everything on with
 * recomputed change flags.
 */
package app.plug.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.section.SectionPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    public final SectionPlug.MainCategoryPlug button;
    public final Function1 onClick;
    public final androidx.compose.ui.graphics.Shape shape;
    public final Modifier modifier;
    /**
     * Change-flag bits from the creating call. invoke ORs in bit 0 and runs the result through
     * updateChangedFlags before passing it on.
     */
    public final int changed;

    public ButtonComposable(SectionPlug.MainCategoryPlug button, Function1 onClick, androidx.compose.ui.graphics.Shape shape, Modifier modifier, int changed) {
        this.button = button;
        this.onClick = onClick;
        this.shape = shape;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object _changeFlags, Object __keyHash) {
        Composer _composer = (Composer) _changeFlags;
        ((Integer) __keyHash).intValue();
        // Bit 0 forces categoryImage to run again with the captured plug, callback, shape and
        // modifier.
        int _changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.ui.graphics.Shape shape = this.shape;
        Modifier modifier = this.modifier;
        CategoryOverviewKtKt.MainCategoryCard(button, onClick, shape, modifier, _composer, _changed);
        return Unit.INSTANCE;
    }
}
