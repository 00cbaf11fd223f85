/*
 * When invoked with a composer, calls EpisodeCard with the stored episode item, both a_2
 * callbacks, the b_2 value, the composer and m_2.q of the changed mask with bit 0 set, then
 * returns B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import i0.b_2;
import ia.a_2;
import ia.p_2;
import T9.B_2;

public final class SeriesActionLambda implements p_2 {
    public final int $$changed;
    public final EpisodeItem ep;
    public final a_2 onGo;
    public final a_2 onSeriesClicked;
    public final b_2 onToggleFlagsMode;

    public SeriesActionLambda(EpisodeItem episodeItem, a_2 function0, a_2 function02, b_2 composableLambda, int i) {
        this.ep = episodeItem;
        this.onGo = function0;
        this.onSeriesClicked = function02;
        this.onToggleFlagsMode = composableLambda;
        this.$$changed = i;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        // A mask of 8 becomes 9 before m_2.q; no modifier is captured, so EpisodeCard gets none
        // from here.
        int updateChangedFlags = m_2.q(this.$$changed | 1);
        EpisodeItem episodeItem = this.ep;
        b_2 composableLambda = this.onToggleFlagsMode;
        ValsaTroKt.EpisodeCard(episodeItem, this.onGo, this.onSeriesClicked, composableLambda, composer, updateChangedFlags);
        return B_2.a;
    }
}
