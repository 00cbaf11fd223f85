/*
 * Calls PlayerControls.Caption with the captured text, modifier and flags each time Compose
 * invokes it with a Composer and an Integer.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleRenderer implements Function2 {

    public final String text;

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public TitleRenderer(String text, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The changed bits are ORed with 1 and passed through updateChangedFlags. The defaults
        // mask is forwarded unchanged, and the second argument must be an Integer or the cast
        // above throws.
        PlayerControls.Caption(this.text, this.modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
