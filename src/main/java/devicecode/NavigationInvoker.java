/*
 * Recompose lambda that redraws CancelButtonText with the captured onCancel callback and changed
 * flags.
 */
package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationInvoker implements Function2 {
    public final Function0 onCancel;
    public final int flags;

    public NavigationInvoker(int flags, Function0 onCancel) {
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Composer's own changed Integer is ignored; the captured flags are used with the low
        // bit set by | 1, as Compose recompose lambdas do.
        DeviceCodeHelpKt.CancelButtonText(this.onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
