package app.compose3;

/**
 * Re-invokes ResourceIcon; iconRes and contentDescriptionRes are both ints, so the compiler cannot
 * catch a swap between them.
 */
public final class IconLambda implements kotlin.jvm.functions.Function2 {
    public final int iconRes;
    public final androidx.compose.ui.Modifier modifier;
    public final int contentDescriptionRes;
    public final androidx.compose.ui.layout.ContentScale style;
    public final long color;
    public final int changedBits;
    public final int defaultBits;

    public IconLambda(int iconRes, androidx.compose.ui.Modifier modifier, int contentDescriptionRes, androidx.compose.ui.layout.ContentScale style, long color, int changedBits, int defaultBits) {
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.contentDescriptionRes = contentDescriptionRes;
        this.style = style;
        this.color = color;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        int updatedChangedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        // These locals shadow the fields with the same values, so nothing changes if they are
        // removed.
        long color = this.color;
        int defaultBits = this.defaultBits;
        ResourceIconKt.ResourceIcon(iconRes, modifier, contentDescriptionRes, style, color, composer, updatedChangedBits, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
