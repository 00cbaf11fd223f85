/*
 * Turns a Function1 listener and a stored event into a no-argument action. kind chooses the cast
 * applied to the event before it reaches the listener: 0 for SimplePlug, 1 for HeroSection.Plug,
 * and anything else for LinkUiModel.
 */
package app.plug.ui;

import app.plug.SimplePlug;
import app.section.HeroSection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import ui.model.LinkUiModel;

public final class EventDispatcher implements Function0 {
    public final int kind;
    public final Function1 listener;
    public final Object event;

    public EventDispatcher(int kind, Function1 listener, Object event) {
        this.kind = kind;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.listener.invoke((SimplePlug) this.event);
                return Unit.INSTANCE;
            case 1:
                this.listener.invoke((HeroSection.Plug) this.event);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, including negatives, lands here, so an event that is not
            // a LinkUiModel throws ClassCastException.
            default:
                this.listener.invoke((LinkUiModel) this.event);
                return Unit.INSTANCE;
        }
    }
}
