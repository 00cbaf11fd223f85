/*
 * Holds an episode and its change flags, and when invoked with a Composer, redraws
 * EpisodeStatusIcon for that episode. The second invoke argument is unused, and Unit is returned.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class DividerUpdater implements Function2 {
    public final EpisodeItem $content;
    public final int $$changed;

    public DividerUpdater(EpisodeItem episodeItem, int i) {
        this.$content = episodeItem;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EpisodeComponentsKt.EpisodeStatusIcon(this.$content, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
