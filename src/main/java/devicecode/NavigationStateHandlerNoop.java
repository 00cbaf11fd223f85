/*
 * Recompose lambda that redraws the Headings composable; it captures no state, so any instance
 * behaves the same.
 */
package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationStateHandlerNoop implements Function2 {
    public NavigationStateHandlerNoop() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Headings takes only the Composer and a changed mask of updateChangedFlags(1).
        DeviceCodeHelpKt.Headings(composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
