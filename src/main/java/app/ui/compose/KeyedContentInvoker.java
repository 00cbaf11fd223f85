package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for LaunchedEffectWithLifecycle, capturing its key, enabled flag, owner and
 * effect body.
 */
public final class KeyedContentInvoker implements Function2 {
    public final Object key;
    /**
     * A boxed Boolean, so it can be null.
     */
    public final Boolean enabled;
    public final androidx.lifecycle.Lifecycle.State owner;
    public final Function2 content;
    public final int flags;
    public final int defaultFlags;

    public KeyedContentInvoker(Object key, Boolean enabled, androidx.lifecycle.Lifecycle.State owner, Function2 content, int flags, int defaultFlags) {
        this.key = key;
        this.enabled = enabled;
        this.owner = owner;
        this.content = content;
        this.flags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on; defaultFlags passes through unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function2 content = this.content;
        int defaults = this.defaultFlags;
        LaunchedEffectWithLifecycleKt.LaunchedEffectWithLifecycle(this.key, this.enabled, this.owner, content, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
