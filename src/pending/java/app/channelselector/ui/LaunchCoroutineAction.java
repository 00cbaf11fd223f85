/*
 * On invoke, launches a coroutine in the captured scope that runs a ChannelSelectorLoadSubscriber
 * built from the focus requester and the tab menu state. It returns Unit straight after the launch
 * call.
 */
package app.channelselector.ui;

import async.BuildersKt;
import async.CoroutineScope;
import base.Unit;
import focus.FocusRequester;
import functions.Function0;
import tv.tabmenu.TabMenuState;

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
    // Each invocation builds a fresh block, so repeated calls launch independent coroutines.
    BuildersKt.launch(this.scope, null, null, block, 3);
    return Unit.INSTANCE;
  }
}
