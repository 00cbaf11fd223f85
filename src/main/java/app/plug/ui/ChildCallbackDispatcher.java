/*
 * Wraps one of two no-argument actions, selected by kind. Kind 0 hands owner, cast to CompactPlug,
 * to a Function1. Any other kind runs a Function0 and then asks owner, a VibrationHelper, for a
 * click vibration.
 */
package app.plug.ui;

import app.plug.CompactPlug;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import vibration.VibrationHelper;

public final class ChildCallbackDispatcher implements Function0 {
    public final int kind;
    public final Function callback;
    public final Object owner;

    public ChildCallbackDispatcher(int kind, Function callback, Object owner) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.callback).invoke((CompactPlug) this.owner);
                return Unit.INSTANCE;
            default:
                // The cast happens before the callback runs, so an owner of the wrong type throws
                // before any callback side effect.
                VibrationHelper vibrationHelper = (VibrationHelper) this.owner;
                ((Function0) this.callback).invoke();
                vibrationHelper.vibrateClick();
                return Unit.INSTANCE;
        }
    }
}
