/*
 * Holds the arguments for DeviceCodeScreenContainer and, on each invoke, passes them back together
 * with the Composer given by the runtime.
 */
package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.navigation.tv.MainScreenNavigateReference;
import app.navigation.tv.NavigateUpReference;

import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv;

import kotlin.jvm.functions.Function1;

/**
 * Recompose lambda that redraws the device code screen container with the same model, navigation
 * callbacks, pop-up-on-close flag and dispatch.
 */
public final class NavigationModelHandler implements Function2 {
    public final DeviceCodeNavigationModelTv navigationModel;

    /**
     * Stores the model, both navigation references, the flag and the dispatch function as given,
     * without checks.
     */
    public NavigationModelHandler(DeviceCodeNavigationModelTv deviceCodeNavigationModelTv, NavigateUpReference navigateUpReference, MainScreenNavigateReference mainScreenNavigateReference, boolean popUpOnClose, Function1 dispatchLambda, int i) {
        this.navigationModel = deviceCodeNavigationModelTv;
        this.navigateUp = navigateUpReference;
        this.mainScreenNavigate = mainScreenNavigateReference;
        this.popUpOnClose = popUpOnClose;
        this.dispatch = dispatchLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or the cast and getClass call throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed mask comes from the fixed value 3073 passed through updateChangedFlags, not
        // from any stored field.
        DeviceCodeScreenKt.DeviceCodeScreenContainer(this.navigationModel, this.navigateUp, this.mainScreenNavigate, this.popUpOnClose, this.dispatch, composer, RecomposeScopeImplKt.updateChangedFlags(3073));
        return Unit.INSTANCE;
    }

    /**
     * These four fields are set in the constructor and read only by invoke.
     */
    public final NavigateUpReference navigateUp;
    public final MainScreenNavigateReference mainScreenNavigate;
    public final boolean popUpOnClose;
    public final Function1 dispatch;
}
