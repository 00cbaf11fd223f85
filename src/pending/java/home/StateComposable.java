/*
 * Restarts TabBarLayout.TabBar with the values captured at construction when invoked with a
 * Composer first. The second argument is ignored and Unit is returned.
 */
package home;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class StateComposable
implements Function2 {
    public final Modifier $modifier;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final boolean enabled;
    public final FavoriteClickLambda favoriteClick;

    public StateComposable(boolean enabled, FavoriteClickLambda favoriteClickLambda, Function1 firstCallback, Function1 secondCallback, Modifier modifier, int changed) {
        this.enabled = enabled;
        this.favoriteClick = favoriteClickLambda;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        // Flags come from Hb.m_2.q(1), a constant input, so each restart passes the same value
        // whatever changed was given to the constructor.
        int changed = Hb.m_2.q(1);
        Modifier modifier = this.$modifier;
        boolean enabled = this.enabled;
        FavoriteClickLambda favoriteClickLambda = this.favoriteClick;
        Function1 firstCallback = this.firstCallback;
        Function1 secondCallback = this.secondCallback;
        // The order matches the constructor, with the Composer and flags appended; the two
        // Function1 callbacks share a type, so a swap would still compile.
        TabBarLayout.TabBar(enabled, favoriteClickLambda, firstCallback, secondCallback, modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
