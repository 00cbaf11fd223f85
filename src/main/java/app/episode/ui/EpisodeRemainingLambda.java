package app.episode.ui;

import I.L_2;
import I.n_2;

import java.util.Iterator;

import ia.a_2;

/**
 * Gives how much of emptyCount is left after the size of the index 1 item.
 */
public final class EpisodeRemainingLambda implements a_2 {
    public final int $emptyCount;
    public final L_2 $seriesState;

    public EpisodeRemainingLambda(L_2 lazyListState, int i) {
        this.$seriesState = lazyListState;
        this.$emptyCount = i;
    }

    @Override // ia.a_2
    public final Object invoke() {
        Object obj;
        // looks for the item at index 1
        Iterator<n_2> it = this.$seriesState.j().i().iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((n_2) next).getIndex() == 1) {
                    obj = next;
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        n_2 indexedItem = (n_2) obj;
        int i = this.$emptyCount;
        // If the index 1 item is not visible, the full emptyCount is returned.
        if (indexedItem == null) {
            return Integer.valueOf(i);
        }
        int size = indexedItem.a();
        // For example, emptyCount 10 and size 4 gives 6. A size larger than emptyCount returns
        // null, never a negative count.
        if (size <= i) {
            return Integer.valueOf(i - size);
        }
        return null;
    }
}
