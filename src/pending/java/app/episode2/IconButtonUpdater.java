/*
 * Calls EpisodeProgress again for a stored episode and modifier, using the Composer passed to
 * invoke, and returns Unit.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class IconButtonUpdater implements Function2 {
    public final EpisodeItem $content;
    public final Modifier $modifier;
    public final int $$changed;

    public IconButtonUpdater(int i, EpisodeItem episodeItem, Modifier modifier) {
        this.$content = episodeItem;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // EpisodeProgress takes the flags first and the modifier last, which differs from the
        // constructor order, so the stored fields are reordered here.
        EpisodeComponentsKt.EpisodeProgress(LazyKt.updateChangedFlags(this.$$changed | 1), this.$content, (Composer) obj, this.$modifier);
        return Unit.INSTANCE;
    }
}
