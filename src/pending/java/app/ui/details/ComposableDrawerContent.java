/*
 * Stores the recommendations state, a focus requester, content padding, an item-click callback and
 * a modifier. Each invoke runs FilmRecommendationsTv with them and the supplied Composer, which
 * lets the list be recomposed from a Function2 holding no other context.
 */
package app.ui.details;

import G.PaddingValues;

import T9.Unit;

import a0.Composer;

import androidx.compose.ui.Modifier;

import app.film.ui.RecommendationsState;

import ia.Function1;
import ia.Function2;

import s0.FocusRequester;

public final class ComposableDrawerContent implements Function2 {
    public final RecommendationsState recommendations;
    public final FocusRequester focusRequester;
    public final PaddingValues contentPadding;
    public final Function1 onItemClick;
    public final Modifier.Element modifier;

    public ComposableDrawerContent(RecommendationsState recommendations, FocusRequester focusRequester, PaddingValues contentPadding, Function1 onItemClick, Modifier.Element modifier, int changed) {
        this.recommendations = recommendations;
        this.focusRequester = focusRequester;
        this.contentPadding = contentPadding;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The flags are derived from the constant 1 alone, so every replay passes the same value
        // whatever was given to the constructor.
        int updatedFlags = Hb.m_2.q(1);
        // The fields are forwarded in FilmRecommendationsTv's parameter order, followed by the
        // composer and the flags.
        FilmRecommendationsTvKt.FilmRecommendationsTv(this.recommendations, this.focusRequester, this.contentPadding, this.onItemClick, this.modifier, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
