package app.image2;

import kotlin.Unit;

import androidx.compose.ui.graphics.ColorFilter;

/**
 * Captures the arguments of one asyncImage call so the composer can run it again later with the
 * same values.
 */
public final class ContentRenderer implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final Renderer renderer;
    public final String description;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function1 transform;
    public final kotlin.jvm.functions.Function1 onState;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    public final ColorFilter colorFilter;
    public final int quality;

    public ContentRenderer(Renderer renderer, String description, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function1 transform, kotlin.jvm.functions.Function1 onState, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, ColorFilter colorFilter, int quality, int changedFlags, int defaultFlags) {
        this.renderer = renderer;
        this.description = description;
        this.modifier = modifier;
        this.transform = transform;
        this.onState = onState;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.quality = quality;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
        ((Integer)object2).intValue();
        // Forces the low bit on in the captured changed flags before passing them on. The default
        // flags go through the same conversion without it.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int n2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        Renderer renderer = this.renderer;
        ColorFilter colorFilter = this.colorFilter;
        int n3 = this.quality;
        // Forwards every captured argument in the order asyncImage takes it, followed by the
        // composer and both converted flag values.
        ImageContentKt.asyncImage(renderer, this.description, this.modifier, this.transform, this.onState, this.alignment, this.contentScale, colorFilter, n3, composer, n, n2);
        return Unit.INSTANCE;
    }
}
