/*
 * Holds a modifier, an episode item, two a_2 callbacks, a b_2 value and a changed mask. On each
 * invoke it hands all of them, together with the composer taken from the first argument, to
 * SectionRowLayout. Its own result is always B_2.a.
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

public final class FlaggedActionLambda implements p_2 {
    public final d_2 modifier;
    public final EpisodeItem ep;
    public final a_2 onGo;
    public final a_2 onSeriesClicked;

    public final b_2 onToggleFlagsMode;

    /**
     * Bit 0 is ORed in before the mask goes through m_2.q: for example, 6 becomes 7, and 7 stays
     * 7.
     */
    public final int $$changed;

    public FlaggedActionLambda(d_2 modifier,
                               EpisodeItem ep,
                               a_2 onGo,
                               a_2 onSeriesClicked,
                               b_2 onToggleFlagsMode,
                               int $$changed) {
        this.modifier = modifier;
        this.ep = ep;
        this.onGo = onGo;
        this.onSeriesClicked = onSeriesClicked;
        this.onToggleFlagsMode = onToggleFlagsMode;
        this.$$changed = $$changed;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer: getClass throws NullPointerException on
        // null and the cast rejects other types, although its value is never read.
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();

        // Calculate the flags for the inner layout
        int changedFlags = m_2.q(this.$$changed | 1);

        d_2 modifier = this.modifier;
        EpisodeItem ep = this.ep;
        a_2 onGo = this.onGo;
        a_2 onSeriesClicked = this.onSeriesClicked;
        b_2 onToggleFlagsMode = this.onToggleFlagsMode;

        SectionRowLambda.SectionRowLayout(
                this.modifier,
                this.ep,
                this.onGo,
                this.onSeriesClicked,
                this.onToggleFlagsMode,
                composer,
                changedFlags
        );
        return B_2.a;
    }
}
