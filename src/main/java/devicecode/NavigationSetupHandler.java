package devicecode;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData;

/**
 * Recompose lambda for the TV device code container; all arguments are replayed unchanged on each
 * call.
 */
public final class NavigationSetupHandler implements Function2 {
    public final DeviceCodeScreenData screenData;

    public NavigationSetupHandler(DeviceCodeScreenData deviceCodeScreenData, Function0 onBack, Function1 onNavigateToLogin, Function1 onNavigateToSalesPitch, boolean showSalesPitch, Function1 onDismiss, int flags) {
        this.screenData = deviceCodeScreenData;
        this.onBack = onBack;
        this.onNavigateToLogin = onNavigateToLogin;
        this.onNavigateToSalesPitch = onNavigateToSalesPitch;
        this.showSalesPitch = showSalesPitch;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Stored flags get bit 1 set before updateChangedFlags, as in the other recompose lambdas
        // here.
        DeviceCodeScreenKt.DeviceCodeScreenContainerTv(this.screenData, this.onBack, this.onNavigateToLogin, this.onNavigateToSalesPitch, this.showSalesPitch, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }

    public final Function0 onBack;
    public final Function1 onNavigateToLogin;
    public final Function1 onNavigateToSalesPitch;
    public final boolean showSalesPitch;
    public final Function1 onDismiss;
    public final int flags;
}
