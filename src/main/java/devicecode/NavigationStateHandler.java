/*
 * Recompose lambda that redraws Body for the captured DeviceCodeUiModel using the Composer passed
 * in first.
 */
package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationStateHandler implements Function2 {
    public final DeviceCodeUiModel uiModel;

    public NavigationStateHandler(DeviceCodeUiModel deviceCodeUiModel, int changed) {
        this.uiModel = deviceCodeUiModel;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The mask is built from the constant 1, so the constructor's changed argument plays no
        // part here.
        DeviceCodeHelpKt.Body(this.uiModel, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
