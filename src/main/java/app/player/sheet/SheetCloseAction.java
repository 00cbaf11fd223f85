package app.player.sheet;

import kotlin.Unit;
import app.episode.item.EpisodeListItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that passes the captured episode item to onClose, so the callback gets the item for
 * this row.
 */
public final class SheetCloseAction implements Function0 {
    public final Function1 onClose;
    public final EpisodeListItem sheetState;

    public SheetCloseAction(Function1 onClose, EpisodeListItem sheetState) {
        this.onClose = onClose;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        this.onClose.invoke(this.sheetState);
        return Unit.INSTANCE;
    }
}
