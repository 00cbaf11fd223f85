/*
 * Zero-argument callback that hands the captured episode list item to onClose when invoked and
 * returns Unit, so one handler can tell which item was clicked.
 */
package app.player.sheet;

import kotlin.Unit;
import app.episode.item.EpisodeListItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetCloseAction implements Function0 {
    public final Function1 onClose;
    public final EpisodeListItem item;

    public SheetCloseAction(Function1 onClose, EpisodeListItem item) {
        this.onClose = onClose;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.onClose.invoke(this.item);
        return Unit.INSTANCE;
    }
}
