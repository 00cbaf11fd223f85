package app.feature.imagecaption;

import androidx.compose.runtime.State;
import scrolling.ScrollState;
import tv.tabmenu.TabMenuState;

/**
 * Starts SearchPageFocusCoroutine in scope each time it is invoked, without waiting for it to
 * finish.
 */
public final class LaunchCoroutineAction implements functions.Function0 {
    public final coroutines.CoroutineScope scope;
    public final ScrollState state;
    public final TabMenuState handler;
    public final State sink;

    public LaunchCoroutineAction(coroutines.CoroutineScope scope, ScrollState scrollState, TabMenuState tabMenuState, State composeLocalProvider) {
        this.scope = scope;
        this.state = scrollState;
        this.handler = tabMenuState;
        this.sink = composeLocalProvider;
    }

    @Override
    public final Object invoke() {
        // The trailing 3 marks both the context and start arguments as defaults, so the nulls here
        // are ignored.
        coroutines.BuildersKt.launch(this.scope, null, null, new SearchPageFocusCoroutine(this.state, this.handler, this.sink, null), 3);
        return unit.Unit.INSTANCE;
    }
}
