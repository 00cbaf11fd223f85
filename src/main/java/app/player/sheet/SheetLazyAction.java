/*
 * Picks its behaviour by kind: 0 reports whether a LazyListState is near its top, 1 calls
 * getSeries on a SeriesTvViewModel, and any other kind returns target unchanged. target is cast
 * without checks, so the caller must pair each kind with a matching type.
 */
package app.player.sheet;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import series.tv.SeriesTvViewModel;

public final class SheetLazyAction implements Function0 {
    public final int kind;
    public final Object target;

    public SheetLazyAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        LazyListItemInfo firstItem;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // True while the first list item is still scrolled less than a quarter of its size
                boolean nearTop = true;
                Iterator<LazyListItemInfo> it = ((LazyListState) target).getLayoutInfo().getVisibleItemsInfo().iterator();
                while (true) {
                    if (it.hasNext()) {
                        LazyListItemInfo next = it.next();
                        // Index 0 is the list's first item, not the first visible one; once it
                        // scrolls out of view it is absent and firstItem stays null.
                        if (next.getIndex() == 0) {
                            firstItem = next;
                            break;
                        }
                    } else {
                        firstItem = null;
                        break;
                    }
                }
                // Example: a size of 200 gives a threshold of 50, so offset -40 counts as near the
                // top and -60 does not; a missing first item also gives false.
                if (firstItem == null || Math.abs((float) firstItem.getOffset()) >= firstItem.getSize() / 4.0f) {
                    nearTop = false;
                }
                return Boolean.valueOf(nearTop);
            case 1:
                ((SeriesTvViewModel) target).getSeries();
                return Unit.INSTANCE;
            default:
                return target;
        }
    }
}
