package app.episode.ui;

import a0.h_2;
import androidx.compose.ui.d_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import ia.p_2;
import T9.B_2;

/**
 * Re-invokes ValsaTroTexts with flag 1. Note that the flags come first and the modifier last.
 */
public final class ContentActionLambda implements p_2 {
    public final EpisodeItem $$dirty;
    public final d_2 $modifier;

    public ContentActionLambda(int i, EpisodeItem episodeItem, d_2 modifier) {
        this.$$dirty = episodeItem;
        this.$modifier = modifier;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        ValsaTroComposables.ValsaTroTexts(m_2.q(1), this.$$dirty, composer, this.$modifier);
        return B_2.a;
    }
}
