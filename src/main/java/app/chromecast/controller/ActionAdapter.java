/*
 * Wraps a target object as a no-argument function whose result depends on kind. Kinds 0 and 1 both
 * run the target as a Function0 and return Unit. Any other kind reads a MutableState holding a
 * SeekBarLabel and maps it to a float.
 */
package app.chromecast.controller;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import player.ui.SeekBarLabel;
import kotlin.Unit;

public final /* synthetic */ class ActionAdapter implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ ActionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            case 1:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
            default:
                // Returns 1.0 when the label reports text and 0.0 otherwise; the target must be a
                // MutableState here, or the cast fails.
                return Float.valueOf(((SeekBarLabel) ((MutableState) this.target).getValue()).getHasText() ? 1.0f : 0.0f);
        }
    }
}
