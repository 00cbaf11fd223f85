/*
 * Zero-argument callback that maps caseIndex to one event for the stored Function1 and returns
 * Unit.
 */
package app.callbacks;

import app.common.NavigationModel;
import app.film.ui.UiEvent;
import app.screen.actions.ScreenAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import no.renrolor.tv.core.common.NavigationType;

public final class NavigationTypeLambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    public NavigationTypeLambda(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // 0 sends OnRetryClick, and 1 builds a new NavigationModel for ADVANCED_SECRET_SETTINGS on
        // every call. Any other value sends UiEvent.BackClicked, so callback must accept all three
        // event types.
        switch (caseIndex) {
            case 0:
                callback.invoke(ScreenAction.OnRetryClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(new NavigationModel(NavigationType.ADVANCED_SECRET_SETTINGS));
                return Unit.INSTANCE;
            default:
                callback.invoke(UiEvent.BackClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
