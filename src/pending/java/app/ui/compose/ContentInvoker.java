package app.ui.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for ContentImage: it keeps every argument of one call so the composable can be
 * invoked again with identical inputs.
 */
public final class ContentInvoker implements Function2 {
    public final kotlinx.collections.immutable.ImmutableList state;
    public final String title;
    public final androidx.compose.ui.Modifier modifier;
    public final int variant;
    public final kotlinx.collections.immutable.ImmutableList onChange;
    public final Function1 content;
    public final androidx.compose.ui.BiasAlignment style;
    public final androidx.compose.ui.layout.ContentScale colors;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentInvoker(kotlinx.collections.immutable.ImmutableList state, String title, androidx.compose.ui.Modifier modifier, int variant, kotlinx.collections.immutable.ImmutableList onChange, Function1 content, androidx.compose.ui.BiasAlignment style, androidx.compose.ui.layout.ContentScale colors, int flags, int defaultFlags) {
        this.state = state;
        this.title = title;
        this.modifier = modifier;
        this.variant = variant;
        this.onChange = onChange;
        this.content = content;
        this.style = style;
        this.colors = colors;
        this.changedFlags = flags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer raw = (Composer) composer;
        ((Integer) flags).getClass();
        // The low bit is forced on before the flags go through updateChangedFlags; the default-argument mask
        // is passed on unchanged.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int defaults = this.defaultFlags;
        androidx.compose.ui.layout.ContentScale localColors = this.colors;
        // Argument order must match the ContentImage signature exactly.
        ContentImageKt.ContentImage(this.state, this.title, this.modifier, this.variant, this.onChange, this.content, this.style, localColors, raw, changed, defaults);
        return Unit.INSTANCE;
    }
}
