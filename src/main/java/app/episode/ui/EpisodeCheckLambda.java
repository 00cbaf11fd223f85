/*
 * Holds a LazyListState and an integer threshold. Each invoke reads the state's current layout
 * info and scans its visible entries for the one whose index is 1, then returns a Boolean, so
 * repeated calls follow the latest scroll position.
 */
package app.episode.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/**
 * True only when the item at index 1 is visible and its offset is at most emptyCount.
 */
public final class EpisodeCheckLambda implements Function0 {
    public final int $emptyCount;
    public final LazyListState $seriesState;

    public EpisodeCheckLambda(LazyListState lazyListState, int emptyCount) {
        this.$seriesState = lazyListState;
        this.$emptyCount = emptyCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object item;
        // looks for the item at index 1
        Iterator<LazyListItemInfo> it = this.$seriesState.getLayoutInfo().getVisibleItemsInfo().iterator();
        while (true) {
            if (!it.hasNext()) {
                item = null;
                break;
            }
            item = it.next();
            if (((LazyListItemInfo) item).getIndex() == 1) {
                break;
            }
        }
        LazyListItemInfo indexedItem = (LazyListItemInfo) item;
        int emptyCount = this.$emptyCount;
        // With emptyCount 10, an offset of 4 gives -6 and so true, while an offset of 12 gives 2
        // and so false. When index 1 is not among the visible entries the search ends with null
        // and the result is false.
        return Boolean.valueOf(indexedItem != null && indexedItem.getOffset() - emptyCount <= 0);
    }
}
