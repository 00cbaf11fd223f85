package app.image2;

import kotlin.Unit;

import androidx.compose.ui.graphics.ColorFilter;

/**
 * Captures the arguments of one imageLayout call so it can be invoked again with a composer and
 * the same values.
 */
public final class StatefulContentRenderer implements kotlin.jvm.functions.Function2 {
    public final int changedFlags;
    public final androidx.compose.ui.Modifier modifier;
    public final FavoritesPage favoritesPage;
    public final String description;
    public final androidx.compose.ui.Alignment alignment;
    public final androidx.compose.ui.layout.ContentScale contentScale;
    public final ColorFilter colorFilter;

    public StatefulContentRenderer(androidx.compose.ui.Modifier modifier, FavoritesPage favoritesPage, String description, androidx.compose.ui.Alignment alignment, androidx.compose.ui.layout.ContentScale contentScale, ColorFilter colorFilter, int changedFlags) {
        this.modifier = modifier;
        this.favoritesPage = favoritesPage;
        this.description = description;
        this.alignment = alignment;
        this.contentScale = contentScale;
        this.colorFilter = colorFilter;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
        ((Integer)object2).intValue();
        // Only the changed flags are passed on, with the low bit forced on; this call takes no
        // separate default flags.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        FavoritesPage favoritesPage = this.favoritesPage;
        androidx.compose.ui.layout.ContentScale contentScale = this.contentScale;
        ColorFilter colorFilter = this.colorFilter;
        ImageContentKt.imageLayout(this.modifier, favoritesPage, this.description, this.alignment, contentScale, colorFilter, composer, n);
        return Unit.INSTANCE;
    }
}
