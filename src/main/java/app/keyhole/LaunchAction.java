package app.keyhole;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Field names follow FirstItemFocusCoroutine's parameters, so viewModel holds the TabMenuState.
 */
public final /* synthetic */ class LaunchAction implements Function0 {
    public final /* synthetic */ androidx.compose.ui.focus.FocusRequester focusRequester;
    public final /* synthetic */ kotlinx.coroutines.CoroutineScope scope;
    public final /* synthetic */ tv.tabmenu.TabMenuState viewModel;
    public final /* synthetic */ androidx.compose.foundation.lazy.LazyListState lazyListState;

    public /* synthetic */ LaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, tv.tabmenu.TabMenuState rVar, androidx.compose.foundation.lazy.LazyListState lazyListState, androidx.compose.ui.focus.FocusRequester focusRequester) {
        this.scope = coroutineScope;
        this.viewModel = rVar;
        this.lazyListState = lazyListState;
        this.focusRequester = focusRequester;
    }

    @Override // functions.Function0
    public final Object invoke() {
        kotlin.jvm.functions.Function2 coroutine = (s, continuation) -> FirstItemFocusCoroutineKt.FirstItemFocusCoroutine(this.viewModel, this.lazyListState, this.focusRequester, (kotlin.coroutines.Continuation) continuation);
        // Empty context and default start, so the coroutine starts in the scope's own context.
        kotlinx.coroutines.BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
