/*
 * Stores a modifier, an episode item, two a_2 callbacks, a b_2 value and a changed mask. On invoke
 * it forwards them in that order to ValsaTroLayout, together with the composer cast from the first
 * argument, and returns B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import androidx.compose.ui.d_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import i0.b_2;
import ia.a_2;
import ia.p_2;
import T9.B_2;

/**
 * Re-invokes ValsaTroLayout, forcing bit 0 of the stored changed flags.
 */
public final class ModifierFlagLambda implements p_2 {
    public final d_2 modifier;
    public final EpisodeItem ep;
    public final a_2 onGo;
    public final a_2 onSeriesClicked;
    public final b_2 onToggleFlagsMode;
    public final int $$changed;

    public ModifierFlagLambda(d_2 modifier, EpisodeItem episodeItem, a_2 function0, a_2 function02, b_2 composableLambda, int i) {
        this.modifier = modifier;
        this.ep = episodeItem;
        this.onGo = function0;
        this.onSeriesClicked = function02;
        this.onToggleFlagsMode = composableLambda;
        // Kept as given; bit 0 is only added when invoke runs, so the stored mask itself never
        // changes.
        this.$$changed = i;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();

        // A stored mask of 4 is passed to m_2.q as 5, while a mask that is already odd goes
        // through unchanged.
        int updateChangedFlags = m_2.q(this.$$changed | 1);

        d_2 modifier = this.modifier;
        EpisodeItem episodeItem = this.ep;
        a_2 function0 = this.onGo;
        a_2 function02 = this.onSeriesClicked;
        b_2 composableLambda = this.onToggleFlagsMode;

        ValsaTroComposables.ValsaTroLayout(modifier, episodeItem, function0, function02, composableLambda, composer, updateChangedFlags);
        return B_2.a;
    }
}
