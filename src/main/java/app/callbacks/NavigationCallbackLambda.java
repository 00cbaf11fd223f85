/*
 * Zero-argument callback that sends a fixed event object, chosen by caseIndex, to the stored
 * Function1 and returns Unit.
 */
package app.callbacks;

import app.screen.actions.ScreenAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import series.common.SeriesUiEvent;

public final class NavigationCallbackLambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    public NavigationCallbackLambda(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // 0 sends ScreenAction.OnShareClick, 1 sends SeriesUiEvent.OnNavigateUpClicked, and every
        // other value sends OnOverlayDismissed. The one callback therefore receives events from
        // two different event types.
        switch (caseIndex) {
            case 0:
                callback.invoke(ScreenAction.OnShareClick.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                callback.invoke(SeriesUiEvent.OnNavigateUpClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                callback.invoke(SeriesUiEvent.OnOverlayDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
