package app.player.sheet;

import kotlin.Unit;
import app.episode.item.ContentTopUiModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that passes the primary action's Snowplow plug to onOpen. It reads
 * contentTopUiModel when clicked, so the plug comes from the model captured here.
 */
public final class SheetOpenAction implements Function0 {
    public final Function1 onOpen;
    public final ContentTopUiModel contentTopUiModel;

    public SheetOpenAction(Function1 onOpen, ContentTopUiModel contentTopUiModel) {
        this.onOpen = onOpen;
        this.contentTopUiModel = contentTopUiModel;
    }

    @Override
    public final Object invoke() {
        this.onOpen.invoke(this.contentTopUiModel.getPrimaryAction().getSnowplowPlug());
        return Unit.INSTANCE;
    }
}
