/*
 * Serves as a callback for two jobs, chosen by kind: a disposable effect that moves the lifecycle
 * observer held in a navigation controller's state to a new lifecycle owner, and a dispatcher that
 * turns each ScreenEvent into a call on a ScreenViewModel. Quick state changes run directly, while
 * playing, opening links, prefetching, loading pages and searching are launched as coroutines in
 * the view model's scope. Page loads and searches keep their job on the view model so that a newer
 * request cancels the one still running. The target and holder are cast per kind, so each instance
 * must be built with objects matching its kind.
 */
package app.navigation6

import analytics.PlugTracker
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.snowplowanalytics.snowplow.event.SelfDescribing
import common.Link
import common.launchCatching
import content.ContentItem
import coroutines.launch
import errors.ErrorHandler
import events.ScreenEvent
import media.Playable
import navigation.NavHostController
import reload.ReloadNotifier
import runtime.DisposableScope
import screen.AppearTask
import screen.FavoriteTask
import screen.OpenLinkTask
import screen.PlayTask
import screen.PrefetchTask
import screen.ReloadTask
import screen.ScreenViewModel
import screen.SearchTask
import screen.SelectTabTask
import screen.SeriesEpisodeCoroutineSectionView
import series.tv.SeriesSnackbarCoroutine
import snowplow.PlugClickEvent
import snowplow.TrackedEvent
import state.SearchState
import state.SelectionSheet
import tracking.attachPlug

/**
 * Kind 0 moves the lifecycle observer of the navigation controller in [target] to the owner in
 * [holder]; any other kind hands a screen event to the view model in [holder].
 */
class EventHandler(val kind: Int,val target: Any,val holder: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any
    {
        when(kind)
        {
            0 -> {
                p1 as DisposableScope
                val navController = target as NavHostController
                val owner = holder as LifecycleOwner
                val lastOwner = navController.controllerState
                // Rebinding happens only when the owner changed. The observer is removed from the
                // old owner before it is added to the new one, so it never listens to two
                // lifecycles at once.
                if (owner != lastOwner.lifecycleOwner) {
                    val oldLifecycleOwner = lastOwner.lifecycleOwner
                    val observer = lastOwner.lifecycleObserver
                    // Before the first binding there is no old owner, and the safe calls skip the
                    // removal.
                    oldLifecycleOwner?.lifecycle?.removeObserver(observer)
                    lastOwner.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                return EffectDisposal(0)
            }
            else -> {
                p1 as ScreenEvent
                // A reload is announced to the notifier before the view model sees the event, so
                // listeners hear of it as well as the ReloadTask launched below.
                if (p1 is ScreenEvent.Reload) {
                    (target as ReloadNotifier).notifyReload()
                }
                val viewModel = holder as ScreenViewModel

                when (p1) {
                    ScreenEvent.Close -> viewModel.close()
                    is ScreenEvent.PlayItem -> {
                        val action = p1.action
                        viewModel.selectItem(action.key)
                        val item = action.item
                        // Only playable items and playable links can be played. Any other item
                        // still becomes the selected item, but nothing is launched.
                        val playable: Playable? = if (item is ContentItem.PlayableItem) {
                            item.playable
                        } else if (item is ContentItem.PlayableLinkItem) {
                            item.playableLink()
                        } else {
                            null
                        }
                        if (playable != null) {
                            viewModel.viewModelScope.launch(block = PlayTask(viewModel, playable, null))
                        }
                    }
                    is ScreenEvent.OpenItem -> {
                        val action = p1.action
                        viewModel.selectItem(action.key)
                        val item = action.item
                        // A playable link opens through its playable link rather than through the
                        // item's generic link.
                        val link: Link = if (item is ContentItem.PlayableLinkItem) item.playableLink() else item.link()
                        viewModel.viewModelScope.launch(block = OpenLinkTask(viewModel, link, null))
                    }
                    ScreenEvent.Refresh -> viewModel.refresh()
                    ScreenEvent.LoadMore -> viewModel.loadMore()
                    is ScreenEvent.Prefetch -> viewModel.viewModelScope.launch(block = PrefetchTask(viewModel, p1, null))
                    ScreenEvent.Reload -> viewModel.viewModelScope.launch(block = ReloadTask(viewModel, null))
                    is ScreenEvent.Appear -> viewModel.viewModelScope.launch(block = AppearTask(viewModel, null))
                    is ScreenEvent.Favorite -> viewModel.viewModelScope.launch(block = FavoriteTask(viewModel, p1, null))
                    is ScreenEvent.SelectTab -> {
                        viewModel.selectTab(p1.tab)
                        viewModel.viewModelScope.launch(block = SelectTabTask(viewModel, p1, null))
                    }
                    is ScreenEvent.SetFilter -> viewModel.setFilter(p1.filter)
                    is ScreenEvent.LoadPage -> {
                        // Cancelling the previous page load first leaves only the latest LoadPage
                        // running, and the new job is stored so that the next request can cancel
                        // it in turn.
                        viewModel.pendingJob?.cancel(null)
                        viewModel.pendingJob = viewModel.viewModelScope.launch(block = SeriesEpisodeCoroutineSectionView(viewModel, p1, null))
                    }
                    is ScreenEvent.OpenSelector -> {
                        val headerSearch = viewModel.header
                        // Falls back to an empty title when the view model has no header, so the
                        // selection sheet still opens.
                        val title = headerSearch?.title ?: ""
                        val group = p1.group
                        viewModel.sheetState.updateState(null, SelectionSheet(title, group, group.options, true))
                    }
                    is ScreenEvent.Scroll, ScreenEvent.ScrollStop -> {
                    }
                    ScreenEvent.ShowMore -> {
                        viewModel.showMore()
                    }
                    // Focus and Hover, like Scroll and ScrollStop, are accepted here but change
                    // nothing.
                    ScreenEvent.Focus, is ScreenEvent.Hover -> {
                    }
                    is ScreenEvent.SetSort -> {
                        viewModel.setSort(p1.sort)
                    }
                    ScreenEvent.ClearSearch -> {
                        // Any running search is cancelled before the state resets to Idle, so it
                        // does not go on after the search is cleared.
                        viewModel.searchJob?.cancel(null)
                        viewModel.searchState.value = SearchState.Idle
                    }
                    is ScreenEvent.Search -> {
                        viewModel.searchJob?.cancel(null)
                        // The new search job is stored so that the next Search or ClearSearch can
                        // cancel it.
                        viewModel.searchJob = launchCatching(
                            viewModel.viewModelScope,
                            ErrorHandler(7, viewModel),
                            SearchTask(viewModel, p1.query, null)
                        )
                    }
                    ScreenEvent.CloseSelector -> viewModel.sheetState.value = null
                    is ScreenEvent.PlugClick -> {
                        // A click is recorded twice: once as an interaction on the plug tracker,
                        // and once as a self-describing event that carries the plug and is sent
                        // through the tracker before the follow-up coroutine starts.
                        val plug = p1.item.snowplowPlug()
                        viewModel.plugTracker.trackInteraction(PlugTracker.Interaction.Click)
                        val describing: SelfDescribing = TrackedEvent.Converter.toSelfDescribing(PlugClickEvent())
                        attachPlug(describing, plug)
                        viewModel.tracker.track(describing)
                        viewModel.viewModelScope.launch(block = SeriesSnackbarCoroutine(viewModel, p1, null))
                    }
                    is ScreenEvent.PlugShown -> viewModel.plugTracker.trackPlug(p1.item.snowplowPlug(), viewModel.viewModelScope)
                    is ScreenEvent.Hide -> viewModel.hide()
                    is ScreenEvent.PlugImpression -> viewModel.plugTracker.trackPlug(p1.plug, viewModel.viewModelScope)
                }
            }
        }
        return Unit
    }
}
