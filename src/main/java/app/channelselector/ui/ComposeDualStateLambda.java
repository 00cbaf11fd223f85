/*
 * Keeps two one-argument callbacks. When invoked with a Composer, it calls
 * ChannelSelectorScreenContainerTv with them, the Composer and a bitmask from
 * updateChangedFlags(1), then returns Unit.
 */
package app.channelselector.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Recomposition callback for ChannelSelectorScreenContainerTv holding only the two callbacks; flags
 * is ignored.
 */
public final class ComposeDualStateLambda implements Function2 {

    public final Function1                   onAction;

    public final Function1                   makeToast;

    public ComposeDualStateLambda(Function1 onAction, Function1 makeToast, int flags) {
        this.onAction = onAction;
        this.makeToast = makeToast;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer. Any other type throws ClassCastException.
        Composer composer = (Composer)p1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelSelectorScreenTvKt.ChannelSelectorScreenContainerTv(this.onAction, this.makeToast, composer, updatedFlags);
        return Unit.INSTANCE;
    }

}
