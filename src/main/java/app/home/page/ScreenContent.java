package app.home.page;

import app.section.ContentSection;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-invokes sectionItem with the captured arguments when this scope
 * recomposes.
 */
public final class ScreenContent implements Function2 {
    public final ContentSection state;
    public final int flags;
    public final LazyListState listState;
    public final PromoPosition position;
    public final Function1 onPlugClick;
    public final Function1 onSectionClick;
    public final Function0 onHeaderAction;
    public final Function0 onFooterAction;
    public final Function0 onRetry;
    public final Function1 onItemSelected;
    public final boolean enabled;
    public final Function1 onPromoClick;
    public final Function0 onMoreClick;
    public final Function1 onOpenEpisode;
    public final Function1 onOpenSeason;
    public final Function0 onRefresh;
    public final int changed;

    public ScreenContent(ContentSection contentSection, int flags, LazyListState lazyListState, PromoPosition promoPosition, Function1 onPlugClick, Function1 onSectionClick, Function0 onHeaderAction, Function0 onFooterAction, Function0 onRetry, Function1 onItemSelected, boolean enabled, Function1 onPromoClick, Function0 onMoreClick, Function1 onOpenEpisode, Function1 onOpenSeason, Function0 onRefresh, int changed) {
        this.state = contentSection;
        this.flags = flags;
        this.listState = lazyListState;
        this.position = promoPosition;
        this.onPlugClick = onPlugClick;
        this.onSectionClick = onSectionClick;
        this.onHeaderAction = onHeaderAction;
        this.onFooterAction = onFooterAction;
        this.onRetry = onRetry;
        this.onItemSelected = onItemSelected;
        this.enabled = enabled;
        this.onPromoClick = onPromoClick;
        this.onMoreClick = onMoreClick;
        this.onOpenEpisode = onOpenEpisode;
        this.onOpenSeason = onOpenSeason;
        this.onRefresh = onRefresh;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        // OR-ing 1 into the captured changed mask forces recomposition of this call while keeping
        // the caller's other stability bits.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Argument order must match sectionItem exactly; several neighbours share types, so a swap
        // still compiles.
        PageSectionsKt.sectionItem(state, flags, listState, position, onPlugClick, onSectionClick, onHeaderAction, onFooterAction, onRetry, onItemSelected, enabled, onPromoClick, onMoreClick, onOpenEpisode, onOpenSeason, onRefresh, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
