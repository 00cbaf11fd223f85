/*
 * Holds the arguments for ChannelSelectorScreenTv.ChannelNavigationItem and forwards them with the
 * Composer on each invoke. The arguments are a SuccessState, an elevation, three callbacks, a
 * content lambda, flags and a modifier, plus the caller's changed bitmask. Unlike
 * ComposeLayoutLambda, it keeps the constructor's changed value and folds it into the bitmask it
 * passes on.
 */
package app.channelselector.ui;

import async.LazyKt;
import base.Unit;
import channelselector.ChannelSelectorState;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import runtime.Composer;

public final class ComposeStateLambda implements Function2 {

    public final ChannelSelectorState.SuccessState      state;

    public final float                     elevation;

    public final Function1                   onAction;

    public final Function0                    onRetry;

    public final Function2                    content;

    public final int                       flags;

    public final Function0                    onTitleClick;
    public final androidx.compose.ui.d_2 modifier;
    /**
     * The bitmask supplied by the caller. invoke reads it back and forces its low bit on.
     */
    public final int                 changed;

    public ComposeStateLambda(
            ChannelSelectorState.SuccessState state,
            float elevation,
            Function1 onAction,
            Function0 onRetry,
            Function2 content,
            int flags,
            Function0 onTitleClick,
            androidx.compose.ui.d_2 modifier,
            int changed
    ) {
        this.state = state;
        this.elevation = elevation;
        this.onAction = onAction;
        this.onRetry = onRetry;
        this.content = content;
        this.flags = flags;
        this.onTitleClick = onTitleClick;
        this.modifier = modifier;

        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer  = (Composer)p1;

        // OR-ing with 1 always sets bit 0 and keeps the other bits. A changed value of 6 becomes
        // 7, and 7 stays 7.
        int updatedFlags              = LazyKt.updateChangedFlags(this.changed | 1);
        Function0 onTitleClick = this.onTitleClick;
        androidx.compose.ui.d_2 modifier = this.modifier;

        ChannelSelectorScreenTv.ChannelNavigationItem(
                state,
                elevation,
                onAction,
                onRetry,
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
