/*
 * Builds the front page's composable body from a mutable page state and takes the top padding as
 * its argument. An error state shows an error view with retry, and loading content shows a
 * spinner. Loaded content shows either a flat list of sections or a grouped layout, with an
 * optional floating promotion and a favorite context menu drawn on top. Clicks, impressions and
 * favorites go back to pagePlug, while navigation goes to onEvent or to the URI handler. Callback
 * objects are wrapped in remember, keyed by the inputs they capture, so they are rebuilt only when
 * one of those inputs changes.
 */
package app.home.page

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.FragmentActivity
import app.common.NavigationModel
import app.error.ui.ErrorView
import selrilix.SelrilixService
import app.haptics.rememberHaptics
import app.model.ContextMenuItem
import app.mycontent.contextmenu.FavoriteContextMenu
import app.page.actions.OpenActivityAction
import app.page.actions.OpenPromotionAction
import app.pages.state.PageState
import app.pages.state.isLoading
import app.pages.FrontPageViewModel
import app.plug.Navigation
import app.plug.PlugClickEvent
import app.scroll.ScrollStatePredicate
import app.section.grouped.GroupedPage
import app.settings.LocalReducedMotion
import app.theme.LocalAppDimensions
import toast.SelrilixToast
import app.ui.loader.LoadingIndicator
import app.ui.modifiers.selrilixRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a composable lambda rather than composing directly; it reads pageState.value inside, so
 * a change to the state recomposes the page.
 */
internal fun pageContent(
    pagePlug: FrontPageViewModel,
    pageState: MutableState<PageState>,
    navigator: SelrilixService,
    onEvent: (NavigationModel) -> Unit,
    activity: Activity,
    scope: CoroutineScope,
    launcher: ActivityResultLauncher<Intent?>,
): @Composable (Dp) -> Unit = { topPadding ->
    val listState = rememberLazyListState()
    val contextMenuItem: MutableState<ContextMenuItem?> = rememberSaveable { mutableStateOf(null) }
    when (val state = pageState.value) {
        is PageState.Error -> {
            // Keyed on pagePlug, the retry action keeps one instance across recompositions and is
            // rebuilt only when the view model changes.
            val onRetry = remember(pagePlug) { RetryPageAction(pagePlug) }
            ErrorView(state.error, onRetry, Modifier.testTag("mobile-page-error"))
        }

        is PageState.Content -> {
            if (state.isLoading()) {
                // While the content is still loading, a spinner centred in a full-size box
                // replaces the whole page.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingIndicator()
                }
            } else {
                val haptics = rememberHaptics()
                Box {
                    // The top inset comes from the lambda's argument and the bottom inset from the
                    // app dimensions; both go to whichever layout is shown.
                    val contentPadding = PaddingValues(
                        top = topPadding,
                        bottom = LocalAppDimensions.current.contentBottomPadding,
                    )
                    val uriHandler = LocalUriHandler.current

                    // Reports the click, then follows the plug's navigation target
                    fun onPlugClick(event: PlugClickEvent) {
                        pagePlug.logClick(event)
                        when (val navigation = event.navigation) {
                            is Navigation.Internal -> onEvent(navigation.destination)
                            is Navigation.Url -> try {
                                // openUri throws ActivityNotFoundException when no installed app
                                // can handle the URL; catching it keeps the page running and shows
                                // a toast instead.
                                uriHandler.openUri(navigation.url)
                            } catch (e: ActivityNotFoundException) {
                                SelrilixToast.make(activity as FragmentActivity, activity.getString(2131886186)).show()
                            }

                            is Navigation.None -> Unit
                        }
                    }

                    // The outer branch has already narrowed state to Content, so only its Sections
                    // and Grouped cases remain.
                    when (state) {
                        is PageState.Content.Sections -> {
                            val sections = state.sections
                            val logImpression = pagePlug::logImpression
                            val setFavorite = pagePlug::setManualCrossDomainFavorite
                            // Animations are turned off while reduced motion is requested.
                            val animationsEnabled = !LocalReducedMotion.current
                            val onSelrilixRequest = remember(navigator) { SelrilixRequestAction(0, navigator) }
                            val modifier = Modifier.selrilixRequest(onSelrilixRequest)
                            val openActivity = remember(activity) { OpenActivityAction(1, activity) }
                            val onSectionNavigate = remember(pagePlug, onEvent) {
                                SectionNavigateAction(0, onEvent, pagePlug)
                            }
                            val onSectionEvent = remember(pagePlug) { SectionEventAction(0, pagePlug) }
                            val onPageAction = remember(pagePlug) { PageRefreshAction(0, pagePlug) }
                            // contextMenuItem is shared state: the long-press action receives it
                            // here, and the menu below appears whenever it holds a value.
                            val onLongPress = remember(haptics, contextMenuItem) {
                                ShowContextMenuAction(haptics, contextMenuItem)
                            }
                            val onLaunch = remember(scope, launcher, activity) {
                                LaunchRequestAction(scope, launcher, activity)
                            }
                            // The same listState drives the section list and the promotion's
                            // expanded check, so the promotion follows this list's scrolling.
                            PageSections(
                                sections,
                                ::onPlugClick,
                                openActivity,
                                logImpression,
                                onSectionNavigate,
                                onSectionEvent,
                                onPageAction,
                                onLongPress,
                                setFavorite,
                                onLaunch,
                                animationsEnabled,
                                contentPadding,
                                modifier,
                                listState,
                            )
                        }

                        is PageState.Content.Grouped -> {
                            val groups = state.groups
                            val layout = state.layout
                            val onGroupedEvent = remember(pagePlug) { GroupedPlugEventReference(pagePlug) }
                            GroupedPage(groups, layout, contentPadding, ::onPlugClick, onGroupedEvent, null)
                        }
                    }

                    val promotion = state.floatingPromotion
                    if (promotion != null) {
                        // derivedStateOf re-evaluates the scroll predicate only when the list
                        // state it reads changes; remember without keys creates it once for this
                        // composition.
                        val expanded = remember { derivedStateOf(ScrollStatePredicate(1, listState)) }
                        val onPromotionClick = remember(activity, promotion) {
                            OpenPromotionAction(1, activity, promotion)
                        }
                        // It is drawn after the page content inside the same Box, so the promotion
                        // sits on top, anchored to the bottom-end corner.
                        FloatingPromotion(
                            promotion,
                            expanded.value,
                            onPromotionClick,
                            Modifier
                                .align(Alignment.BottomEnd)
                                .padding(LocalAppDimensions.current.floatingElementPadding),
                        )
                    }

                    val menuItem = contextMenuItem.value
                    if (menuItem != null) {
                        // Rebuilt only when pagePlug or the shared menu state changes; the same
                        // state object that the long-press action received goes to the select
                        // action.
                        val onMenuAction = remember(pagePlug, contextMenuItem) {
                            ContextMenuSelectAction(pagePlug, contextMenuItem)
                        }
                        val onMenuNavigate = remember(activity) { ContextMenuActivityAction(0, activity) }
                        FavoriteContextMenu(menuItem, onMenuAction, onMenuNavigate)
                    }
                }
            }
        }
    }
}
