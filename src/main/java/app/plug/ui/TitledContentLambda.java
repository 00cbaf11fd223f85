/*
 * Renders SectionText with a captured string and modifier, using the Composer passed as the first
 * argument; the second argument is unboxed as an Integer and then ignored. Each invoke renders the
 * same text.
 */
package app.plug.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class TitledContentLambda implements Function2 {
    public final String $text;
    public final Modifier $modifier;

    public TitledContentLambda(int changed, Modifier modifier, String text) {
        this.$text = text;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).intValue();
        // The flags are a fixed 1.
        SectionLayoutKt.SectionText(this.$text, this.$modifier, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
