/*
 * Captures a full ChannelSelectorUiState, four callbacks and a Modifier. On each invoke it
 * forwards them in the same order to ChannelStateContent, together with the Composer and a freshly
 * computed changed bitmask. The fields are final, so rendering a different state needs a new
 * instance.
 */
package app.channelselector.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import channelselector.ChannelSelectorUiState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

/**
 * Recomposition callback that re-invokes ChannelStateContent with the captured arguments; the
 * second parameter is ignored.
 */
public final class ComposeContentLambda implements Function2 {
  public final ChannelSelectorUiState    state;
  public final Function1                  onAction;
  public final Function0                   onItemClicked;
  public final Function0                    onRetry;
  public final Function1                   makeToast;
  public final androidx.compose.ui.Modifier modifier;

  public ComposeContentLambda(
      ChannelSelectorUiState state,
      Function1 onAction,
      Function0 onItemClicked,
      Function0 onRetry,
      Function1 makeToast,
      androidx.compose.ui.Modifier modifier,
      int flags) {
    this.state   = state;
    this.onAction = onAction;
    this.onItemClicked  = onItemClicked;
    this.onRetry    = onRetry;
    this.makeToast   = makeToast;
    this.modifier    = modifier;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer  = (Composer) p1;

    // The changed value is recomputed from the constant 1 on every call, and the constructor's
    // flags is never consulted.
    int updatedFlags                  = RecomposeScopeImplKt.updateChangedFlags(1);
    Function1                   makeToast   = this.makeToast;
    androidx.compose.ui.Modifier  modifier    = this.modifier;

    // The trailing 0 is ChannelStateContent's last int argument and comes after the changed
    // bitmask. Its meaning is defined by that method.
    ChannelSelectorScreenTvKt.ChannelStateContent(
        state,
        onAction,
        onItemClicked,
        onRetry,
        makeToast,
        modifier,
        composer,
        updatedFlags, 0
    );

    return Unit.INSTANCE;
  }
}
