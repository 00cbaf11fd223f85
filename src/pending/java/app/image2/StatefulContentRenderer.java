/*
 * Follows the same pattern as ContentRenderer for ImageContentKt.imageLayout. The captured
 * modifier, page, description, alignment, content scale and color filter are passed back along
 * with the composer from the first argument.
 */
package app.image2;

import T9.B_2;

import u0.J_2;

public final class StatefulContentRenderer implements ia.p_2 {
    public final int changedFlags;
    public final androidx.compose.ui.d_2 modifier;
    public final FavoritesPage favoritesPage;
    public final String description;
    public final n0.c_2 alignment;
    public final K0.h_2 contentScale;
    public final J_2 colorFilter;

    public StatefulContentRenderer(androidx.compose.ui.d_2 modifier, FavoritesPage favoritesPage, String description, n0.c_2 alignment, K0.h_2 contentScale, J_2 colorFilter, int changedFlags) {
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
        a0.h_2 composer = (a0.h_2)object;
        ((Integer)object2).intValue();
        // There is only one flags value here; its lowest bit is set before Hb.m_2.q, so 4 becomes
        // 5 and 5 stays 5.
        int n = Hb.m_2.q(this.changedFlags | 1);
        FavoritesPage favoritesPage = this.favoritesPage;
        K0.h_2 contentScale = this.contentScale;
        J_2 colorFilter = this.colorFilter;
        ImageContentKt.imageLayout(this.modifier, favoritesPage, this.description, this.alignment, contentScale, colorFilter, composer, n);
        return B_2.a;
    }
}
