/*
 * Restarts TabBarKt.TabBar with the image, favorite-click lambda and modifier captured at
 * construction when invoked with a Composer as first argument. The second argument is ignored and
 * Unit is returned.
 */
package home;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.image.Image2;

import androidx.compose.ui.Modifier;

public final class StateComposableB
implements Function2 {
    public final Modifier $modifier;
    public final Image2 image;
    public final FavoriteClickLambda favoriteClick;

    public StateComposableB(Image2 image2, FavoriteClickLambda favoriteClickLambda, Modifier modifier, int changed) {
        this.image = image2;
        this.favoriteClick = favoriteClickLambda;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // Hb.m_2.q gets the fixed input 1, so the flags never vary between restarts.
        int changed = Hb.m_2.q(1);
        Modifier modifier = this.$modifier;
        FavoriteClickLambda favoriteClickLambda = this.favoriteClick;
        TabBarKt.TabBar(this.image, favoriteClickLambda, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
