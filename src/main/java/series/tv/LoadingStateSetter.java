/*
 * Callback that marks loading as started and then reports the bottom sheet's dismissal to the
 * event handler.
 */
package series.tv;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import series.common.SeriesUiEvent;

public final class LoadingStateSetter implements Function0 {
    public final MutableState isLoading;
    public final Function1 eventHandler;

    public LoadingStateSetter(MutableState mutableState, Function1 function1) {
        this.isLoading = mutableState;
        this.eventHandler = function1;
    }

    @Override
    public final Object invoke() {
        // isLoading is set before the dismissed event is sent, so the handler already sees loading
        // as true.
        this.isLoading.setValue(Boolean.TRUE);
        this.eventHandler.invoke(SeriesUiEvent.OnBottomSheetDismissed.INSTANCE);
        return Unit.INSTANCE;
    }
}
