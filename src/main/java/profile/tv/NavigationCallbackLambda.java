/*
 * Sends one fixed event to a captured one-argument callback, picked by variant. Variant 0 sends a
 * navigation model for the settings screen, and any other variant sends the favorite-click screen
 * action.
 */
package profile.tv;

import app.common.NavigationModel;
import app.screen.actions.ScreenAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.renrolor.tv.core.common.NavigationType;
import kotlin.Unit;

public final class NavigationCallbackLambda implements Function0 {
    public final int variant;
    public final Function1 callback;

    public NavigationCallbackLambda(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override // ia.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A fresh NavigationModel is built on every invoke, so the callback does not
                // receive the same instance twice.
                this.callback.invoke(new NavigationModel(NavigationType.SETTINGS));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(ScreenAction.OnFavoriteClick.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
