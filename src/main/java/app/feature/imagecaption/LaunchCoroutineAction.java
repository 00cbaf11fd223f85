/*
 * Turns an event into a coroutine launch. Each invoke starts a new SearchPageFocusCoroutine in the
 * stored scope and hands it the scroll state, the tab menu state and the isAtTop state. invoke
 * returns Unit straight away without waiting for the coroutine, so repeated calls can leave
 * several of these coroutines running at the same time.
 */
package app.feature.imagecaption;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.runtime.State;
import androidx.compose.foundation.ScrollState;
import tv.tabmenu.TabMenuState;

public final class LaunchCoroutineAction implements kotlin.jvm.functions.Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final ScrollState state;
    public final TabMenuState handler;
    public final State isAtTop;

    public LaunchCoroutineAction(kotlinx.coroutines.CoroutineScope scope, ScrollState scrollState, TabMenuState tabMenuState, State isAtTop) {
        this.scope = scope;
        this.state = scrollState;
        this.handler = tabMenuState;
        this.isAtTop = isAtTop;
    }

    @Override
    public final Object invoke() {
        // Empty context and default start, so the coroutine runs in the scope's own context.
        kotlinx.coroutines.BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2) (s, c) -> new SearchPageFocusCoroutine(this.state, this.handler, this.isAtTop).invoke((kotlin.coroutines.Continuation) c));
        return kotlin.Unit.INSTANCE;
    }
}
