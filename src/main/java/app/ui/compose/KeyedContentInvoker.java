/*
 * Repeats one LaunchedEffectWithLifecycle call from a Composer. Both keys, the minimum lifecycle
 * state and the effect body are passed back as stored. The first mask is reworked and the second
 * is passed as is.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LaunchedEffectWithLifecycle, capturing its two keys, minimum lifecycle state
 * and effect body.
 */
public final class KeyedContentInvoker implements Function2 {
    public final Object key;
    public final Boolean key2;
    public final androidx.lifecycle.Lifecycle.State minState;
    public final Function2 content;
    public final int flags;
    public final int defaultFlags;

    public KeyedContentInvoker(Object key, Boolean key2, androidx.lifecycle.Lifecycle.State minState, Function2 content, int flags, int defaultFlags) {
        this.key = key;
        this.key2 = key2;
        this.minState = minState;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // For example, flags = 48 becomes 49 before updateChangedFlags; defaultFlags skips that
        // step.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function2 content = this.content;
        int defaults = this.defaultFlags;
        // Keys come first, then the state, then the body, in the same order the constructor
        // received them.
        LaunchedEffectWithLifecycleKt.LaunchedEffectWithLifecycle(this.key, this.key2, this.minState, content, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
