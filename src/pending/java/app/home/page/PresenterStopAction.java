/*
 * Stops the captured FrontPageViewModel when invoked and returns Unit, so it can serve as a
 * Function0 callback.
 */
package app.home.page;

import app.pages.FrontPageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PresenterStopAction implements Function0 {
    public final FrontPageViewModel presenter;

    public PresenterStopAction(FrontPageViewModel frontPageViewModel) {
        presenter = frontPageViewModel;
    }

    @Override
    public final Object invoke() {
        presenter.stop();
        return Unit.INSTANCE;
    }
}
