/*
 * Stores an episode, a color and change flags, then on invoke calls EpisodeBadge again with the
 * Composer passed as the first argument. The second invoke argument is ignored, and Unit is
 * returned.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class BadgeUpdater implements Function2 {
    public final long $color;
    public final EpisodeItem $content;
    public final int $$changed;

    public BadgeUpdater(EpisodeItem episodeItem, long j, int i) {
        this.$content = episodeItem;
        this.$color = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayabilityOverlayRepository.EpisodeBadge(this.$content, this.$color, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
