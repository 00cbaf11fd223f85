/*
 * Sets the captured MutableState to TRUE and returns Unit. Both switch branches do the same thing,
 * so kind does not change the outcome.
 */
package app.channelselector.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class SetTrueAction implements Function0 {
  public final int            kind;
  public final MutableState state;

  public SetTrueAction(MutableState flag, int kind) {
    this.kind = kind;
    state  = flag;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
      default:
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
  }
}
