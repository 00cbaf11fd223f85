package app.episode.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import season.model.SeasonItem;
import kotlin.Unit;

/**
 * Re-invokes EpisodeItem with the stored divider. The int constructor argument is never kept.
 */
public final class FlagActionLambda implements Function2 {
    public final boolean $onTrackerClick;
    public final SeasonItem.SeasonDividerItem $$dirty;

    public FlagActionLambda(SeasonItem.SeasonDividerItem seasonDividerItem, boolean z, int i) {
        this.$$dirty = seasonDividerItem;
        this.$onTrackerClick = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Uses a fixed flag of 1 because no changed flags are stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        EpisodeItemKt.EpisodeItem(this.$$dirty, this.$onTrackerClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
