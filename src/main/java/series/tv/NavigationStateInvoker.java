/*
 * Captures what SeriesContainerTv needs and, when invoked with a Composer, calls it again with the
 * same values.
 */
package series.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel;

/**
 * Recompose lambda for the TV series container, replaying the model, navigation and back callbacks
 * and both toast callbacks.
 */
public final class NavigationStateInvoker implements Function2 {
    public final SeriesNavigationModel navigationModel;
    public final Function1 onNavigate;
    public final Function0 onBack;
    public final Function2 makeToast;
    public final Function2 showFailToast;

    /**
     * Stores the model and four callbacks as given; no argument is checked.
     */
    public NavigationStateInvoker(SeriesNavigationModel seriesNavigationModel, Function1 onNavigate, Function0 onBack, Function2 makeToast, Function2 showFailToast, int i) {
        this.navigationModel = seriesNavigationModel;
        this.onNavigate = onNavigate;
        this.onBack = onBack;
        this.makeToast = makeToast;
        this.showFailToast = showFailToast;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The runtime's second argument must be a non-null Integer, since the cast and getClass
        // call run before the redraw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags(1) gives the changed mask; it does not depend on any captured value.
        SeriesContainerTvKt.SeriesContainerTv(this.navigationModel, this.onNavigate, this.onBack, this.makeToast, this.showFailToast, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
