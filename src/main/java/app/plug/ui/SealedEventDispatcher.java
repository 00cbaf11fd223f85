/*
 * Pairs a Function1 listener with a stored event and calls it with no arguments. Kind 0 casts the
 * event to OverlayPlug and any other kind casts it to search.model.Plug. The event's runtime type
 * has to match the kind, or invoke throws ClassCastException.
 */
package app.plug.ui;

import app.plug.OverlayPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import search.model.Plug;

public final class SealedEventDispatcher implements Function0 {
    public final int kind;
    public final Function1 listener;
    public final Object event;

    public SealedEventDispatcher(int kind, Function1 listener, Object event) {
        this.kind = kind;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.listener.invoke((OverlayPlug) this.event);
                return Unit.INSTANCE;
            default:
                this.listener.invoke((Plug) this.event);
                return Unit.INSTANCE;
        }
    }
}
