/*
 * A no-argument function that, when invoked, reads the snowplow plug of the captured
 * ContentTopUiModel's primary action and hands it to the onState callback, then returns Unit.
 */
package app.series.tv;

import app.episode.item.ContentTopUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewStateEmitter implements Function0 {
    public final Function1 onState;
    public final ContentTopUiModel stateHolder;

    public ViewStateEmitter(Function1 onState, ContentTopUiModel stateHolder) {
        this.onState = onState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // The model is queried on each invoke rather than at construction, so the plug reflects
        // the primary action at call time.
        this.onState.invoke(this.stateHolder.getPrimaryAction().getSnowplowPlug());
        return Unit.INSTANCE;
    }
}
