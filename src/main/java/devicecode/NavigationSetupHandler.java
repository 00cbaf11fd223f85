/*
 * Keeps the device code screen data and its navigation callbacks so each invoke can redraw
 * DeviceCodeScreenContainerTv with the current Composer.
 */
package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData;

public final class NavigationSetupHandler implements Function2 {
    public final DeviceCodeScreenData screenData;

    /**
     * Seven values are captured as given; flags later feeds the changed mask.
     */
    public NavigationSetupHandler(DeviceCodeScreenData deviceCodeScreenData, Function0 onBack, Function1 navigateTo, Function1 clearBackStackAndNavigate, boolean popUpOnClose, Function1 popUpTo, int flags) {
        this.screenData = deviceCodeScreenData;
        this.onBack = onBack;
        this.navigateTo = navigateTo;
        this.clearBackStackAndNavigate = clearBackStackAndNavigate;
        this.popUpOnClose = popUpOnClose;
        this.popUpTo = popUpTo;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Arguments are forwarded in constructor order, and flags is ORed with 1 before
        // updateChangedFlags, so the low changed bit is always set.
        DeviceCodeScreenKt.DeviceCodeScreenContainerTv(this.screenData, this.onBack, this.navigateTo, this.clearBackStackAndNavigate, this.popUpOnClose, this.popUpTo, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }

    /**
     * Declared after invoke but assigned in the constructor; none of these final fields change
     * after construction.
     */
    public final Function0 onBack;
    public final Function1 navigateTo;
    public final Function1 clearBackStackAndNavigate;
    public final boolean popUpOnClose;
    public final Function1 popUpTo;
    public final int flags;
}
