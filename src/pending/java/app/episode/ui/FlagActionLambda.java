/*
 * When invoked with a composer and an Integer, renders EpisodeItem for the stored season divider
 * and boolean, passing flags m_2.q(1), and returns B_2.a.
 */
package app.episode.ui;

import a0.h_2;
import Hb.m_2;
import ia.p_2;
import season.model.SeasonItem;
import T9.B_2;

public final class FlagActionLambda implements p_2 {
    public final boolean $onTrackerClick;
    public final SeasonItem.SeasonDividerItem $$dirty;

    /**
     * The trailing int is not stored, so the flags sent on never depend on it.
     */
    public FlagActionLambda(SeasonItem.SeasonDividerItem seasonDividerItem, boolean z, int i) {
        this.$$dirty = seasonDividerItem;
        this.$onTrackerClick = z;
    }

    @Override // ia.p_2
    public final Object invoke(Object obj, Object obj2) {
        h_2 composer = (h_2) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = m_2.q(1);
        EpisodeItemKt.EpisodeItem(this.$$dirty, this.$onTrackerClick, composer, updateChangedFlags);
        return B_2.a;
    }
}
