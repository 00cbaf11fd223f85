/*
 * Packages one call to ProfileActionButtonsRow as a two-argument function of a Composer and an
 * Integer. The constructor captures the modifier, profiles model, action, callback and flag.
 * Invoke casts the first argument to Composer and replays the captured values in the same order.
 * It then appends the composer and a changed value computed from the constant 1.
 */
package profile.tv;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import feature.login.profile.ProfilesUiModel;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableWrapperLambda implements Function2 {
    public final Modifier modifier;
    public final ProfilesUiModel uiModel;
    public final Function1 action;
    public final Function0 callback;
    public final boolean flag;

    /**
     * The final int is not stored, so updateChangedFlags always receives 1.
     */
    public ComposableWrapperLambda(Modifier modifier, ProfilesUiModel profilesUiModel, Function1 action, Function0 callback, boolean flag, int changed) {
        this.modifier = modifier;
        this.uiModel = profilesUiModel;
        this.action = action;
        this.callback = callback;
        this.flag = flag;
    }

    @Override // ia.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The Integer argument is cast and dereferenced, so null or a non-Integer throws, but its
        // number is not used for the flags passed on.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        UserProfilesAndroidTvKt.ProfileActionButtonsRow(this.modifier, this.uiModel, this.action, this.callback, this.flag, composer, changed);
        return Unit.INSTANCE;
    }
}
