/*
 * Bundles the arguments for ChannelSelectorScreenTv.ChannelStateContent and replays them on invoke
 * with the given Composer. The arguments are a ChannelSelectorState, an elevation, four callbacks,
 * a content lambda, an int flags and a modifier. Of the int arguments, only flags is kept and
 * forwarded. The constructor's last argument, changed, is not stored, and the changed bitmask
 * passed on is derived from a fixed constant instead.
 */
package app.channelselector.ui;

import async.LazyKt;
import base.Unit;
import channelselector.ChannelSelectorState;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

public final class ComposeLayoutLambda implements Function2 {

    public final ChannelSelectorState      state;

    public final float                     elevation;

    public final Function1                   onAction;

    public final Function0                    onRetry;
    public final Function0                     onDismiss;

    public final Function2                    content;

    /**
     * Forwarded to ChannelStateContent as an ordinary argument, separate from the changed bitmask.
     */
    public final int                       flags;

    public final Function0                    onTitleClick;
    public final androidx.compose.ui.d_2 modifier;

    public ComposeLayoutLambda(
            ChannelSelectorState state,
            float elevation,
            Function1 onAction,
            Function0 onRetry,
            Function0 onDismiss,
            Function2 content,
            int flags,
            Function0 onTitleClick,
            androidx.compose.ui.d_2 modifier,
            int changed
    ) {
        this.state  = state;
        this.elevation = elevation;

        this.onAction   = onAction;
        this.onRetry   = onRetry;
        this.onDismiss = onDismiss;
        this.content   = content;
        this.flags     = flags;

        this.onTitleClick  = onTitleClick;
        this.modifier     = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer  = (Composer)p1;

        // The constant given to updateChangedFlags is fixed at this call site and ignores the
        // changed value passed to the constructor.
        int updatedFlags                 = LazyKt.updateChangedFlags(14352385);
        Function0                   onTitleClick  = this.onTitleClick;
        androidx.compose.ui.d_2 modifier     = this.modifier;

        ChannelSelectorScreenTv.ChannelStateContent(
                state,
                elevation,
                onAction,
                onRetry,
                onDismiss,
                content,
                flags,
                onTitleClick,
                modifier,
                composer,
                updatedFlags
        );

        return Unit.INSTANCE;
    }
}
