/*
 * Bundles a one-argument callback with the EpisodeListItem it should receive into a no-argument
 * function. Invoking it passes the item to the callback and always returns Boolean.TRUE.
 */
package app.series.tv;

import app.episode.item.EpisodeListItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanEventAction implements Function0 {
    public final Function1 onEvent;
    public final EpisodeListItem event;

    public BooleanEventAction(Function1 onEvent, EpisodeListItem event) {
        this.onEvent = onEvent;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        this.onEvent.invoke(this.event);
        return Boolean.TRUE;
    }
}
