/*
 * Holds the arguments of one AvatarPickerContainerTv call so Compose can repeat it on
 * recomposition. invoke casts the first argument to Composer and checks that the second is an
 * Integer. It then forwards the screen data, the navigation callback, both actions and the flag in
 * their captured order.
 */
package avatarpicker;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.renrolor.tv.core.common.navigation.model.AvatarScreenData;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableInvoker implements Function2 {
    public final AvatarScreenData screenData;
    public final Function1 onNavigate;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final boolean flag;
    public final int changed;

    public ComposableInvoker(AvatarScreenData avatarScreenData, Function1 onNavigate, Function0 primaryAction, Function0 secondaryAction, boolean flag, int changed) {
        this.screenData = avatarScreenData;
        this.onNavigate = onNavigate;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flag = flag;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj).intValue();
        // The captured changed bitmask gets its lowest bit set before it is normalised, so 4
        // becomes 5 and 5 stays 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AvatarPickerScreenTvKt.AvatarPickerContainerTv(this.screenData, this.onNavigate, this.primaryAction, this.secondaryAction, this.flag, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
