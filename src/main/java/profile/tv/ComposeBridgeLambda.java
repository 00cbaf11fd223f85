/*
 * Packages one call to UserProfilesContent as a function of a Composer and an Integer. The
 * constructor captures the profiles model, three one-argument actions, a modifier, a callback and
 * a flag. Invoke forwards them in that order, followed by the composer, a changed value built from
 * 1, and a final constant 0.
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

public final class ComposeBridgeLambda implements Function2 {
    public final ProfilesUiModel uiModel;
    public final Function1 firstAction;
    public final Function1 secondAction;
    public final Function1 thirdAction;
    /**
     * Typed as Modifier.Companion rather than Modifier, so only the bare companion modifier can be
     * held here, not a chained modifier.
     */
    public final Modifier.Companion modifier;
    public final Function0 callback;
    public final boolean flag;

    /**
     * The final int is not stored, so updateChangedFlags always gets 1 here.
     */
    public ComposeBridgeLambda(ProfilesUiModel profilesUiModel, Function1 firstAction, Function1 secondAction, Function1 thirdAction, Modifier.Companion modifier, Function0 callback, boolean flag, int i) {
        this.uiModel = profilesUiModel;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.modifier = modifier;
        this.callback = callback;
        this.flag = flag;
    }

    @Override // ia.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The next line enforces only the type and non-nullness of the Integer argument; its value
        // never reaches the call.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        UserProfilesAndroidTvKt.UserProfilesContent(this.uiModel, this.firstAction, this.secondAction, this.thirdAction, this.modifier, this.callback, this.flag, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
