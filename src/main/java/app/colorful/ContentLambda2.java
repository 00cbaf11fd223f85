/*
 * Holds every argument ChannelContentKt.StateContent needs apart from the composer and the masks,
 * and calls it when invoked with a Composer and an Integer. The Integer argument is cast to check
 * its type, but its value is never read. The changed mask is always updateChangedFlags(1), and the
 * trailing int passed after it is always 0.
 */
package app.colorful;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import channelselector.ChannelSelectorUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final Function1 handler;
    public final ChannelSelectorUiState uiState;
    public final Modifier.Companion modifier;
    public final Function0 primaryAction;
    public final Function2 onPlugClick;
    public final PaddingValues padding;
    public final Function0 secondaryAction;

    public ContentLambda2(Modifier.Companion modifier, ChannelSelectorUiState channelSelectorUiState, PaddingValues padding, Function2 onPlugClick, Function0 primaryAction, Function0 secondaryAction, Function1 handler, int i) {
        this.modifier = modifier;
        this.uiState = channelSelectorUiState;
        this.padding = padding;
        this.onPlugClick = onPlugClick;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other object fails this cast before
        // StateContent runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ChannelContentKt.StateContent(this.modifier, this.uiState, this.padding, this.onPlugClick, this.primaryAction, this.secondaryAction, this.handler, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
