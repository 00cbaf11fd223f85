/*
 * Sets the loading flag to true and then starts a coroutine in the captured scope that runs
 * ScrollToPageEffect with the list state and the EPG state.
 */
package app.ui.actions;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import app.epg.ui.ChildEpgState;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ShowLoading implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final LazyListState items;
    public final ChildEpgState pageState;

    /**
     * The MutableState is the last constructor parameter even though it is the second field.
     */
    public ShowLoading(CoroutineScope coroutineScope, LazyListState lazyListState, ChildEpgState childEpgState, MutableState mutableState) {
        scope = coroutineScope;
        loadingState = mutableState;
        items = lazyListState;
        pageState = childEpgState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.loadingState;
        Boolean value = Boolean.TRUE;
        // The flag is set before launch, so it is already true when the effect starts; launch
        // returns at once, so invoke never waits for the scroll.
        mutableState.setValue(value);
        kotlin.jvm.functions.Function2 effect = (s, continuation) -> ScrollToPageEffectKt.ScrollToPageEffect((CoroutineScope) s, this.items, this.pageState, (kotlin.coroutines.Continuation) continuation);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, effect);
        return Unit.INSTANCE;
    }
}
