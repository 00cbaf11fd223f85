/*
 * Captures the full argument list of one seasonRow call so that the row can be recomposed from a
 * Function2 given just a Composer. That list is the success state, recommendations, focus state,
 * enabled flag, elevation, padding, three focus requesters, item-click callback and modifier.
 * Every invoke forwards the same stored values in the same order.
 */
package app.ui.details;

import T9.Unit;

import a0.Composer;

import androidx.compose.ui.Modifier;

import app.film.ui.RecommendationsState;
import app.film.ui.UiState;

import ia.Function1;
import ia.Function2;

import l1.Padding;

import s0.FocusRequester;

import series.common.FocusState;

public final class ComposableCardContent implements Function2 {
    public final UiState.Success2 state;
    public final RecommendationsState recommendations;
    public final FocusState focusState;
    public final boolean enabled;
    public final float elevation;
    public final Padding padding;
    /**
     * The three requesters are kept apart and passed by position, so swapping two of them in the
     * constructor would move focus targets without any compile error.
     */
    public final FocusRequester firstFocus;
    public final FocusRequester secondFocus;
    public final FocusRequester thirdFocus;
    public final Function1 onItemClick;
    public final Modifier.Element modifier;
    public final int changed;

    /**
     * The argument order here mirrors the order of seasonRow's parameters, because invoke forwards
     * the fields one to one.
     */
    public ComposableCardContent(UiState.Success2 state, RecommendationsState recommendations, FocusState focusState, boolean enabled, float elevation, Padding padding, FocusRequester firstFocus, FocusRequester secondFocus, FocusRequester thirdFocus, Function1 onItemClick, Modifier.Element modifier, int changed) {
        this.state = state;
        this.recommendations = recommendations;
        this.focusState = focusState;
        this.enabled = enabled;
        this.elevation = elevation;
        this.padding = padding;
        this.firstFocus = firstFocus;
        this.secondFocus = secondFocus;
        this.thirdFocus = thirdFocus;
        this.onItemClick = onItemClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Flags come from the stored changed mask with bit 1 forced on, for example a stored 6
        // becomes 7 before it is passed to Hb.m_2.q. The changedFlags argument is not read.
        int updatedFlags = Hb.m_2.q(this.changed | 1);
        SeasonRowKt.seasonRow(this.state, this.recommendations, this.focusState, this.enabled, this.elevation, this.padding, this.firstFocus, this.secondFocus, this.thirdFocus, this.onItemClick, this.modifier, (Composer) composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
