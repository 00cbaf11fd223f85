/*
 * Stores an episode, a modifier and change flags so that invoke can call EpisodeIconRow again with
 * the Composer it receives. The second invoke argument is unused.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class IconRowUpdater implements Function2 {
    public final EpisodeItem $content;
    public final Modifier $modifier;
    public final int $$changed;

    public IconRowUpdater(int i, EpisodeItem episodeItem, Modifier modifier) {
        this.$content = episodeItem;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flags come first and the modifier last in this call, so the argument order differs
        // from the constructor's.
        EpisodeComponentsKt.EpisodeIconRow(LazyKt.updateChangedFlags(this.$$changed | 1), this.$content, (Composer) obj, this.$modifier);
        return Unit.INSTANCE;
    }
}
