/*
 * Captures a modifier, an episode, a LogoImage and change flags, and on invoke draws EpisodeCard
 * again from them using the Composer passed as the first argument. The second argument is ignored.
 * The flags have their lowest bit set and pass through updateChangedFlags, and Unit is returned.
 */
package app.episode2;

import images.LogoImage;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class ListItemUpdater implements Function2 {
    public final EpisodeItem $content;
    public final Modifier $modifier;
    public final LogoImage $state;
    public final int $$changed;

    public ListItemUpdater(Modifier modifier, EpisodeItem episodeItem, LogoImage logoImage, int i) {
        this.$modifier = modifier;
        this.$content = episodeItem;
        this.$state = logoImage;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EpisodeComponentsKt.EpisodeCard(this.$modifier, this.$content, this.$state, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
