/*
 * Expands the tab menu, starts an EPG fetch in the view model's own coroutine scope, then sets the
 * Selrilix state from a fixed channel identifier, in that order, and returns Unit.
 */
package app.ui.actions;

import kotlinx.coroutines.CoroutineStart;

import tv.tabmenu.TabMenuState;

import app.epg.ui.ChildLivePageViewModel;

import app.epg.ui.ChildLiveExceptionHandler;

import app.epg.ui.FetchEpgCoroutine;

import kotlinx.coroutines.BuildersKt;

import epg.ChannelIds;
import epg.SelrilixIdentifier;

import selrilix.SelrilixService;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartSuperChannel implements Function0 {
    public final TabMenuState controller;
    public final ChildLivePageViewModel viewModel;
    public final SelrilixService selrilixService;

    public StartSuperChannel(TabMenuState tabMenuState, ChildLivePageViewModel childLivePageViewModel, SelrilixService selrilixService) {
        controller = tabMenuState;
        viewModel = childLivePageViewModel;
        this.selrilixService = selrilixService;
    }

    @Override
    public final Object invoke() {
        controller.setMenuExpanded(true);
        ChildLivePageViewModel childLivePageViewModel = this.viewModel;
        // launch does not block, so the Selrilix update below runs without waiting for the fetch;
        // exceptions thrown by the fetch go to ChildLiveExceptionHandler.
        BuildersKt.launch(ViewModelKt.getViewModelScope(childLivePageViewModel), new ChildLiveExceptionHandler(childLivePageViewModel), CoroutineStart.DEFAULT, new FetchEpgCoroutine(childLivePageViewModel, null));
        // The identifier is built from the same fixed channel string that ChannelNavigation uses
        // for its kind-0 player model.
        SelrilixIdentifier channelId = ChannelIds.channelIdentifier("nrksuper");
        selrilixService.setSelrilixBasedOnContent(channelId, false);
        return Unit.INSTANCE;
    }
}
