/*
 * Holds the arguments for a channel selector success screen and, when invoked with a Composer,
 * passes them all to ChannelSelectorSuccess and returns Unit. Every field is final and is set once
 * in the constructor, so each invocation forwards the same state and callbacks; only the Composer
 * and the computed flags come from the call.
 */
package app.channelselector.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import channelselector.ChannelSelectorUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ComposeBindingLambda implements Function2 {

    public final ChannelSelectorUiState.ChannelsSuccessState state;

    public final Function1                   onAction;

    public final Function0                    onItemClicked;

    public final Function0                    onRetry;

    public final Function1                   makeToast;

    /**
     * The trailing flags argument is not stored. invoke works out its own changed bitmask instead.
     */
    public ComposeBindingLambda(ChannelSelectorUiState.ChannelsSuccessState state, Function1 onAction, Function0 onItemClicked, Function0 onRetry, Function1 makeToast, int flags) {

        this.state      = state;
        this.onAction   = onAction;
        this.onItemClicked  = onItemClicked;
        this.onRetry    = onRetry;
        this.makeToast   = makeToast;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;

        // The changed bitmask passed to ChannelSelectorSuccess comes from updateChangedFlags(1),
        // not from the constructor's flags argument.
        int updatedFlags                  = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 onRetry    = this.onRetry;
        Function1 makeToast   = this.makeToast;

        ChannelSelectorScreenTvKt.ChannelSelectorSuccess(
                state,
                onAction,
                onItemClicked,
                onRetry,
                makeToast,
                composer,
                updatedFlags
        );

        return Unit.INSTANCE;
    }
}
