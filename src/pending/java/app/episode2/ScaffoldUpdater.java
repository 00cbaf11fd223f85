/*
 * Holds all fifteen arguments of SeasonEpisodeList so that invoke can rebuild the list with a new
 * Composer. These are a success state, an index, a label, an expanded flag, three focus
 * requesters, a list state, three one-argument callbacks, padding, a modifier and two flag words.
 * Several field names differ from their types: $shape holds the LazyListState and $colors the
 * PaddingValues. Follow the constructor order when matching fields to parameters.
 */
package app.episode2;

import layout.PaddingValues;

import lazylist.LazyListState;

import runtime.LazyKt;

import core.Unit;

import composition.Composer;

import androidx.compose.ui.Modifier;

import functions.Function1;
import functions.Function2;

import focus.FocusRequester;

import series.common.ContentState.SuccessState;

public final class ScaffoldUpdater implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final PaddingValues $colors;
    public final boolean $expanded;
    public final int $index;
    public final FocusRequester $kind;
    public final String $label;
    public final Modifier $modifier;
    public final Function1 $onClick;
    public final Function1 $onDismiss;
    public final Function1 $onLongClick;
    public final LazyListState $shape;
    public final SuccessState $state;
    public final FocusRequester $type;
    public final FocusRequester $typeLogo;

    public ScaffoldUpdater(SuccessState successState, int i, String str, boolean z, FocusRequester focusRequester, FocusRequester focusRequester2, FocusRequester focusRequester3, LazyListState lazyListState, Function1 function1, Function1 function12, Function1 function13, PaddingValues paddingValues, Modifier modifier, int i2, int i3) {
        this.$state = successState;
        this.$index = i;
        this.$label = str;
        this.$expanded = z;
        this.$type = focusRequester;
        this.$kind = focusRequester2;
        this.$typeLogo = focusRequester3;
        this.$shape = lazyListState;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$onDismiss = function13;
        this.$colors = paddingValues;
        this.$modifier = modifier;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first flag word has its lowest bit set; the second is passed to
        // updateChangedFlags as stored. The Composer sits between the modifier and the two flag
        // words.
        SeasonEpisodeListKt.SeasonEpisodeList(this.$state, this.$index, this.$label, this.$expanded, this.$type, this.$kind, this.$typeLogo, this.$shape, this.$onClick, this.$onLongClick, this.$onDismiss, this.$colors, this.$modifier, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1), LazyKt.updateChangedFlags(this.$$changed1));
        return Unit.INSTANCE;
    }
}
