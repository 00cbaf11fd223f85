/*
 * Calls PlayerScreenPortableKt.PipMode with the stored enabled flag and the Composer that Compose
 * supplies as the first argument.
 */
package player.ui2;

import androidx.compose.runtime.Composer;
import compose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PipModeRenderer implements Function2 {

    public final boolean enabled;

    public PipModeRenderer(int changed, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags passed are updateChangedFlags applied to the constant 1.
        PlayerScreenPortableKt.PipMode(this.enabled, (Composer) obj, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
