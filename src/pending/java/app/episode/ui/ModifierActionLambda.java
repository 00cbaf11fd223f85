/*
 * Captures a modifier, an episode item and three a_2 callbacks. When invoked with a composer, it
 * passes them to ValsaTro with flags m_2.q(3073) and returns B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import androidx.compose.ui.d_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import ia.a_2;
import ia.p_2;
import T9.B_2;

/**
 * Re-invokes ValsaTro. The int argument is not stored, so a fixed flag of 3073 is used.
 */
public final class ModifierActionLambda implements p_2 {
    public final d_2 modifier;
    public final EpisodeItem ep;
    public final a_2 onGo;
    public final a_2 onMore;
    public final a_2 onSeriesClicked;

    /**
     * function02 becomes onSeriesClicked and function03 becomes onMore. invoke forwards onGo,
     * onSeriesClicked and onMore in that order, so swapping constructor arguments swaps the
     * callbacks ValsaTro receives.
     */
    public ModifierActionLambda(d_2 modifier, EpisodeItem episodeItem, a_2 function0, a_2 function02, a_2 function03, int i) {
        this.modifier = modifier;
        this.ep = episodeItem;
        this.onGo = function0;
        this.onSeriesClicked = function02;
        this.onMore = function03;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = m_2.q(3073);
        d_2 modifier = this.modifier;
        a_2 function0 = this.onSeriesClicked;
        a_2 function02 = this.onMore;
        ValsaTroComposables.ValsaTro(this.modifier, this.ep, this.onGo, this.onSeriesClicked, this.onMore, composer, updateChangedFlags);
        return B_2.a;
    }
}
