package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one InitialFocusContainer call with the captured items and state.
 */
public final class IndexedContentLambda implements Function2 {
    public final Pair items;
    public final ComposableLambda state;
    public final int flags;
    public final int index;

    public IndexedContentLambda(Pair items, ComposableLambda state, int flags, int index) {
        this.items = items;
        this.state = state;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; index follows the mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda state = this.state;
        int index = this.index;
        InitialFocusContainerKt.InitialFocusContainer(items, (Function2) state, composer, changedFlags, index);
        return Unit.INSTANCE;
    }
}
