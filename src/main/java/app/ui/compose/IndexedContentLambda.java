/*
 * Holds one InitialFocusContainer call's initialFocus pair, content lambda, changed flags and
 * default flags. invoke calls InitialFocusContainer again with the same pair and content under the
 * composer it is given.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one InitialFocusContainer call with the captured initialFocus and content.
 */
public final class IndexedContentLambda implements Function2 {
    public final Pair initialFocus;
    public final ComposableLambda content;
    public final int flags;
    /**
     * Passed as InitialFocusContainer's last argument exactly as captured, with no OR or rewrite.
     */
    public final int defaultFlags;

    public IndexedContentLambda(Pair initialFocus, ComposableLambda content, int flags, int defaultFlags) {
        this.initialFocus = initialFocus;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // The casts come first, so a wrong-typed or null second argument fails before any
        // composition work.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 is forced on in flags; defaultFlags follows the mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda content = this.content;
        int defaultFlags = this.defaultFlags;
        InitialFocusContainerKt.InitialFocusContainer(initialFocus, (Function2) content, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
