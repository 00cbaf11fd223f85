/*
 * Keeps an episode and change flags so that invoke can call EpisodeFooter again with the Composer
 * given as the first argument. It ignores the second argument and returns Unit.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class FooterUpdater implements Function2 {
    public final EpisodeItem $content;
    public final int $$changed;

    public FooterUpdater(EpisodeItem episodeItem, int i) {
        this.$content = episodeItem;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayabilityOverlayRepository.EpisodeFooter(this.$content, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
