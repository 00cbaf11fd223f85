/*
 * Wraps one Function0 action and, on invoke, renders one of two composables with it: kind 0 calls
 * FlagsScreen, and any other kind calls WelcomeMessageAndroidTv.
 */
package app.featureflags;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import feature.login.profile.WelcomeMessageKt;
import androidx.compose.runtime.Composer;

public final class ActionLambda implements Function2 {
    public final int kind;

    public final Function0 action;

    /**
     * The leading flags argument is ignored; only kind and action are kept.
     */
    public ActionLambda(int flags, int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both branches drop the incoming Integer and pass updateChangedFlags(1), so the
                // stored action is the only input that changes between calls.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                FlagsScreenKtKt.FlagsScreen(this.action, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                WelcomeMessageKt.WelcomeMessageAndroidTv(this.action, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
