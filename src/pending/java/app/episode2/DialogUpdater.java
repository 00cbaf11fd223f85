/*
 * Captures every argument of EpisodeSpill so that invoke can call it again with a new Composer.
 * That means three focus requesters, an episode, two callbacks, an int, a modifier and flags. The
 * constructor order matches the call order in invoke, so adding a parameter means changing both in
 * step.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function0;
import functions.Function2;

import focus.FocusRequester;

public final class DialogUpdater implements Function2 {
    public final EpisodeItem $content;
    public final FocusRequester $descriptionHint;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final Function0 $onDismiss;
    public final FocusRequester $text;
    public final FocusRequester $title;
    public final int $$changed;
    public final int $$default;

    public DialogUpdater(FocusRequester focusRequester, EpisodeItem episodeItem, Function0 function0, FocusRequester focusRequester2, FocusRequester focusRequester3, Function0 function02, int i, Modifier modifier, int i2) {
        this.$descriptionHint = focusRequester;
        this.$content = episodeItem;
        this.$onClick = function0;
        this.$title = focusRequester2;
        this.$text = focusRequester3;
        this.$onDismiss = function02;
        this.$$changed = i;
        this.$modifier = modifier;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // $$changed is passed through unchanged as a positional argument. $$default gets its
        // lowest bit set, goes through updateChangedFlags, and is passed as the last argument.
        EpisodeSpillLayout.EpisodeSpill(this.$descriptionHint, this.$content, this.$onClick, this.$title, this.$text, this.$onDismiss, this.$$changed, this.$modifier, (Composer) obj, LazyKt.updateChangedFlags(this.$$default | 1));
        return Unit.INSTANCE;
    }
}
