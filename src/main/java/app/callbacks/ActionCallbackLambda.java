/*
 * Zero-argument callback that sends one fixed event to the stored Function1 and returns Unit.
 * caseIndex picks which event is sent.
 */
package app.callbacks;

import app.screen.actions.ScreenAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import series.common.SeriesUiEvent;

public final class ActionCallbackLambda implements Function0 {
    public final int caseIndex;
    public final Function1 callback;

    public ActionCallbackLambda(int caseIndex, Function1 callback) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // caseIndex 0 sends OnBackClick. Every other value, negatives included, falls to the
        // default and sends OnOverlayDismissed.
        switch (caseIndex) {
            case 0:
                callback.invoke(ScreenAction.OnBackClick.INSTANCE);
                return Unit.INSTANCE;
            default:
                callback.invoke(SeriesUiEvent.OnOverlayDismissed.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
