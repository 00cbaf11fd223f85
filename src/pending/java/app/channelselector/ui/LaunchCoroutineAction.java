package app.channelselector.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import tv.tabmenu.TabMenuState;

/**
 * Launches the load subscriber in scope each time it is invoked; repeated invocations start
 * separate coroutines.
 */
public final class LaunchCoroutineAction implements Function0 {
  public final CoroutineScope  scope;
  public final FocusRequester   focusRequester;
  public final TabMenuState state;

  public LaunchCoroutineAction(CoroutineScope scope, FocusRequester focusRequester, TabMenuState state) {
    this.scope   = scope;
    this.focusRequester   = focusRequester;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    ChannelSelectorScreenTv.ChannelSelectorLoadSubscriber block =
        new ChannelSelectorScreenTv.ChannelSelectorLoadSubscriber(this.focusRequester, this.state, null);
    // Empty context and default start mode, so the block starts under
    // the scope's own context.
    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    return Unit.INSTANCE;
  }
}
