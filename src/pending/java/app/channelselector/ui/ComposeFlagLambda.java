/*
 * Captures the data for one channel card: the ChannelUiModel, the selection and highlight flags,
 * three click and focus callbacks, and a modifier. On invoke it passes them with the Composer to
 * ProgramCardScreen.ProgramCard and returns Unit. The fields are final, so every invocation
 * forwards the same values.
 */
package app.channelselector.ui;

import async.LazyKt;
import base.Unit;
import channelselector.ChannelUiModel;
import functions.Function0;
import functions.Function2;
import runtime.Composer;

public final class ComposeFlagLambda implements Function2 {

    public final ChannelUiModel           channel;
    public final boolean isSelected;
    public final Function0                                            onClick;
    public final Function0                                            onLongClick;
    public final Function0                                            onFocus;
    public final boolean isHighlighted;
    public final androidx.compose.ui.d_2  modifier;

    public ComposeFlagLambda(
            ChannelUiModel channel,
            boolean isSelected,
            Function0 onClick,
            Function0 onLongClick,
            Function0 onFocus,
            boolean isHighlighted,
            androidx.compose.ui.d_2 modifier,
            int flags
    ) {
        this.channel  = channel;
        this.isSelected   = isSelected;
        this.onClick    = onClick;
        this.onLongClick     = onLongClick;
        this.onFocus     = onFocus;
        this.isHighlighted = isHighlighted;
        this.modifier     = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // The changed bitmask comes from LazyKt.updateChangedFlags(1) on every call and does not
        // depend on the constructor's flags.
        int updatedFlags = LazyKt.updateChangedFlags(1);
        boolean isHighlighted = this.isHighlighted;
        androidx.compose.ui.d_2 modifier = this.modifier;
        // Argument order matters here. isSelected and isHighlighted are both booleans, so swapping
        // them would still compile but would draw the wrong state, and the same is true of the
        // three Function0 callbacks.
        ProgramCardScreen.ProgramCard(
    channel,
    isSelected,
    onClick,
    onLongClick,
    onFocus,
    isHighlighted,
    modifier,
    composer,
    updatedFlags
);

        return Unit.INSTANCE;
    }

}
