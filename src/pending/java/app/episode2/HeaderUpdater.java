/*
 * Captures a modifier, an episode, a LogoImage and change flags, then on invoke calls
 * EpisodeHeader with them in that same order plus the supplied Composer. The second invoke
 * argument is ignored, and the flags get their lowest bit set before updateChangedFlags.
 */
package app.episode2;

import images.LogoImage;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class HeaderUpdater implements Function2 {
    public final EpisodeItem $content;
    public final Modifier $modifier;
    public final LogoImage $state;
    public final int $$changed;

    public HeaderUpdater(Modifier modifier, EpisodeItem episodeItem, LogoImage logoImage, int i) {
        this.$modifier = modifier;
        this.$content = episodeItem;
        this.$state = logoImage;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayabilityOverlayRepository.EpisodeHeader(this.$modifier, this.$content, this.$state, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
