package app.episode.ui;

import I.L_2;
import I.n_2;

import java.util.Iterator;

import ia.a_2;

/**
 * True only when the item at index 1 is visible and a() is at most emptyCount.
 */
public final class EpisodeCheckLambda implements a_2 {
    public final int $emptyCount;
    public final L_2 $seriesState;

    public EpisodeCheckLambda(L_2 lazyListState, int i) {
        this.$seriesState = lazyListState;
        this.$emptyCount = i;
    }

    @Override // ia.a_2
    public final Object invoke() {
        Object obj;
        // looks for the item at index 1
        Iterator<n_2> it = this.$seriesState.j().i().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((n_2) obj).getIndex() == 1) {
                break;
            }
        }
        n_2 indexedItem = (n_2) obj;
        int i = this.$emptyCount;
        // If the index 1 item is not visible, the result is false.
        return Boolean.valueOf(indexedItem != null && indexedItem.a() - i <= 0);
    }
}
