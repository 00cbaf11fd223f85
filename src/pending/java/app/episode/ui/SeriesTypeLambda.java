/*
 * Captures an episode item, a series type, two l_2 callbacks, two b_2 values and a modifier. On
 * invoke it passes them to SeriesContent with the composer and fixed flags m_2.q(221185). The
 * result is always B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import androidx.compose.ui.d_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import i0.b_2;
import ia.l_2;
import ia.p_2;
import no.renrolor.tv.library.series.data.network.model.series.common.SeriesType;
import T9.B_2;

public final class SeriesTypeLambda implements p_2 {
    public final EpisodeItem ep;
    public final d_2 modifier;
    public final l_2 onGo;
    public final l_2 onSeriesClicked;
    public final b_2 onToggleFlagsMode;
    public final SeriesType seriesType;
    public final b_2 seriesTypeAction;

    /**
     * The trailing int is dropped, so the flags in invoke never vary with it.
     */
    public SeriesTypeLambda(EpisodeItem episodeItem, SeriesType seriesType, l_2 function1, l_2 function12, b_2 composableLambda, b_2 composableLambda2, d_2 modifier, int i) {
        this.ep = episodeItem;
        this.seriesType = seriesType;
        this.onGo = function1;
        this.onSeriesClicked = function12;
        this.onToggleFlagsMode = composableLambda;
        this.seriesTypeAction = composableLambda2;
        this.modifier = modifier;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = m_2.q(221185);
        EpisodeItem episodeItem = this.ep;
        // The local names are crossed: composableLambda holds seriesTypeAction and
        // composableLambda2 holds onToggleFlagsMode. As a result onToggleFlagsMode is the fifth
        // argument to SeriesContent and seriesTypeAction the sixth, which matches their
        // constructor order.
        b_2 composableLambda = this.seriesTypeAction;
        b_2 composableLambda2 = this.onToggleFlagsMode;
        d_2 modifier = this.modifier;
        SeriesContentKt.SeriesContent(episodeItem, this.seriesType, this.onGo, this.onSeriesClicked, composableLambda2, composableLambda, modifier, composer, updateChangedFlags);
        return B_2.a;
    }
}
