package app.episode.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListItemInfo;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

/**
 * Gives how much of emptyCount is left after the offset of the index 1 item.
 */
public final class EpisodeRemainingLambda implements Function0 {
    public final int $emptyCount;
    public final LazyListState $seriesState;

    public EpisodeRemainingLambda(LazyListState lazyListState, int emptyCount) {
        this.$seriesState = lazyListState;
        this.$emptyCount = emptyCount;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object item;
        // looks for the item at index 1
        Iterator<LazyListItemInfo> it = this.$seriesState.getLayoutInfo().getVisibleItemsInfo().iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((LazyListItemInfo) next).getIndex() == 1) {
                    item = next;
                    break;
                }
            } else {
                item = null;
                break;
            }
        }
        LazyListItemInfo indexedItem = (LazyListItemInfo) item;
        int emptyCount = this.$emptyCount;
        // If the index 1 item is not visible, the full emptyCount is returned.
        if (indexedItem == null) {
            return Integer.valueOf(emptyCount);
        }
        int offset = indexedItem.getOffset();
        // For example, emptyCount 10 and offset 4 gives 6. An offset larger than emptyCount returns
        // null, never a negative count.
        if (offset <= emptyCount) {
            return Integer.valueOf(emptyCount - offset);
        }
        return null;
    }
}
