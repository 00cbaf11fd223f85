/*
 * Binds a Function1 listener to one PlugIdentity and invokes it with no arguments. Kind 0 casts
 * the item to TrackedPlug and any other kind casts it to CompactPlug, so a mismatched item throws
 * ClassCastException at invoke time.
 */
package app.plug.ui;

import app.plug.CompactPlug;
import app.plug.PlugIdentity;
import app.plug.TrackedPlug;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemEventDispatcher implements Function0 {
    public final int kind;
    public final Function1 listener;
    public final PlugIdentity item;

    /**
     * kind comes last in the parameter list, although it is the first field.
     */
    public ItemEventDispatcher(Function1 listener, PlugIdentity item, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.listener.invoke((TrackedPlug) this.item);
                return Unit.INSTANCE;
            default:
                this.listener.invoke((CompactPlug) this.item);
                return Unit.INSTANCE;
        }
    }
}
