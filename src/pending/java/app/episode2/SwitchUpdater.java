/*
 * Captures an episode, an enabled flag, a modifier and change flags so that invoke can call
 * EpisodeAnimatedLabel again with the given Composer. Arguments keep the constructor order, and
 * the second invoke argument is ignored. The flags get their lowest bit set before
 * updateChangedFlags.
 */
package app.episode2;

import app.progress2.EpisodeItem;

import composition.Composer;

import androidx.compose.ui.Modifier;

import runtime.LazyKt;

import core.Unit;

import functions.Function2;

public final class SwitchUpdater implements Function2 {
    public final EpisodeItem $content;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final int $$changed;

    public SwitchUpdater(EpisodeItem episodeItem, boolean z, Modifier modifier, int i) {
        this.$content = episodeItem;
        this.$enabled = z;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EpisodeComponentsKt.EpisodeAnimatedLabel(this.$content, this.$enabled, this.$modifier, (Composer) obj, LazyKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
