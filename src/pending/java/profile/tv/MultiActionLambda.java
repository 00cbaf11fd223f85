/*
 * Runs one of four actions that pair a captured target with a captured argument, picked by
 * variant. The variant sets the types of both. They are a profiles fragment and logo animation
 * type for 0, a two-argument function and save action for 1, a one-argument function and
 * recent-search plug for 2, and a context consumer and context otherwise.
 */
package profile.tv;

import android.content.Context;
import app.common.ContextConsumer;
import app.preferences2.SaveProfileSettingsAction;
import ia.Function0;
import ia.Function1;
import ia.Function2;
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType;
import search.model.RecentSearchPlug;
import T9.Unit;

public final class MultiActionLambda implements Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;

    public MultiActionLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The argument must be the NavigateToTargetFragmentAsChild case of
                // LogoAnimationType; any other case throws ClassCastException. Its
                // showBranoTecAtEnd value is passed as the second argument.
                boolean suppressEntryAnimation = ((LogoAnimationType.NavigateToTargetFragmentAsChild) ((LogoAnimationType) this.argument)).showBranoTecAtEnd;
                UserProfilesFragment.openNavigationModel((UserProfilesFragment) this.target, suppressEntryAnimation);
                return Unit.INSTANCE;
            // Passes the save action with TRUE as the second argument.
            case 1:
                ((Function2) this.target).invoke((SaveProfileSettingsAction) this.argument, Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke((RecentSearchPlug) this.argument);
                return Unit.INSTANCE;
            // Every variant outside 0 to 2 attaches the context to the consumer.
            default:
                ((ContextConsumer) this.target).attach((Context) this.argument);
                return Unit.INSTANCE;
        }
    }
}
