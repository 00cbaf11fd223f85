/*
 * Forwards a modifier, an episode item, three a_2 callbacks and two ints to SectionRowCell each
 * time it is invoked with a composer, then returns B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import androidx.compose.ui.d_2;
import app.progress2.EpisodeItem;
import Hb.m_2;
import ia.a_2;
import ia.p_2;
import T9.B_2;

public final class ModifierFlagsLambda implements p_2 {
    public final d_2 modifier;
    public final EpisodeItem ep;
    public final a_2 onGo;
    public final a_2 onSeriesClicked;
    public final a_2 onToggleFlagsMode;
    /**
     * Only this int has bit 0 forced and goes through m_2.q, so flags of 2 reach the call as
     * m_2.q(3).
     */
    public final int flags;
    /**
     * Passed to SectionRowCell as the last argument exactly as stored, with no bit forced and no
     * m_2.q conversion.
     */
    public final int $$changed;

    /**
     * flags comes before changed here, so mixing them up swaps which int gets normalised.
     */
    public ModifierFlagsLambda(d_2 modifier, EpisodeItem ep, a_2 onGo, a_2 onSeriesClicked, a_2 onToggleFlagsMode, int flags, int changed) {
        this.modifier = modifier;
        this.ep = ep;
        this.onGo = onGo;
        this.onSeriesClicked = onSeriesClicked;
        this.onToggleFlagsMode = onToggleFlagsMode;
        this.flags = flags;
        this.$$changed = changed;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();

        // Calculate the flags for the inner layout
        int changedFlags = m_2.q(this.flags | 1);

        d_2 modifier = this.modifier;
        EpisodeItem ep = this.ep;
        a_2 onGo = this.onGo;
        a_2 onSeriesClicked = this.onSeriesClicked;
        a_2 onToggleFlagsMode = this.onToggleFlagsMode;

        SectionRowLambda.SectionRowCell(
                this.modifier,
                this.ep,
                this.onGo,
                this.onSeriesClicked,
                this.onToggleFlagsMode,
                composer,
                changedFlags,
                this.$$changed
        );
        return B_2.a;
    }
}
