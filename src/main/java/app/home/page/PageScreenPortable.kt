/*
 * Shows one page of the phone app and sends its clicks onward. PageScreenPortable gets its view
 * model and services from Koin and hands over to renderPage. renderPage asks the view model for a
 * page flow once per model and view model, collects it with the lifecycle and reloads it on every
 * resume. The header sits above a body that the page state picks: an error view, a loader, a
 * sectioned list or a grid, plus an optional floating promotion. The plug-click handler, the
 * context-menu state and the list state are shared by the body's branches.
 */
package app.home.page

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavOptions
import app.analytics.tracking.trackScreenByName
import app.common.NavigationModel
import app.common.Navigator
import app.di5.PageState
import app.di5.isLoading
import app.di5.isEmptyContent
import app.error.ui.ErrorViewMobile
import app.favoritemenu.FavoriteContextMenuTv
import app.livetv2.LiveProgramUpdater
import app.navigation.legacy.SearchNavigationModelLegacy
import app.pages.FrontPageViewModel
import app.pages.navigation.CrossDomainFavoriteReference
import app.pages.navigation.LogImpressionAltReference
import app.pages.navigation.PageLoadingContent
import app.plug.Navigable
import app.plug.Navigation
import app.plugs.LiveUpdateHost
import app.plugs.SectionItem
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.syteto.PagePlugDistribution
import app.tasks.DisplayUtils
import app.theme.LocalNrkDimensions
import app.theme.deviceTypeOf
import app.ui.compose.NrkLoader
import app.ui.modifiers.SelrilixRequest
import app.ui.modifiers.onSelrilixRequest
import epg.ContextMenuModel
import logging.reportNonFatal
import no.renrolor.tv.R
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import selrilix.SelrilixService
import toast.SelrilixToast

/**
 * The phone's page screen (the front page, the categories overview and a page of the graph): the
 * page that [model] names, from the phone's page view model; [onAction] opens what it leads to and
 * [onBack] leaves it.
 */
@Composable
fun PageScreenPortable(
    model: PageNavigationModel,
    onAction: (NavigationModelPortable, NavOptions?) -> Unit,
    onBack: () -> Unit,
) {
    // Koin gives the view model of the current ViewModelStoreOwner, so recompositions and returns
    // to the same destination reuse one instance.
    val viewModel: FrontPageViewModel = koinViewModel()
    // Plain navigation is onAction with null options. The three koinInject calls resolve
    // navigator, profileStore and selrilix by the parameter types at those positions.
    renderPage(model, viewModel, { onAction(it, null) }, onAction, onBack, koinInject(), koinInject(), koinInject())
}

/**
 * The page of [model] as PageFragment shows it, in the graph: its header ([NavigationStateContent]),
 * then its state (the loader, the error view with retry, its sections or its grid), the floating
 * promotion and a my-content plug's context menu. A plug opens through [onNavigate] (a deep link
 * through the activity that handles it). [onNavigateWithOptions] and [navigator] are taken as its
 * caller passes them; the phone's error view offers retry only.
 */
@Composable
fun renderPage(
    model: PageNavigationModel,
    viewModel: FrontPageViewModel,
    onNavigate: (NavigationModelPortable) -> Unit,
    onNavigateWithOptions: (NavigationModelPortable, NavOptions?) -> Unit,
    onBack: () -> Unit,
    navigator: Navigator,
    profileStore: ProfileStore,
    selrilix: SelrilixService,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // Keyed on model and viewModel, so a new flow is requested only when one of them changes. The
    // device type and orientation are read only when the flow is created, because the keys do not
    // include the configuration.
    val pageFlow = remember(model, viewModel) {
        viewModel.getPageFlow(
            pageRequest = model,
            initialPlugDistribution = PagePlugDistribution.Factory.create(
                curDeviceType = context.deviceTypeOf(),
                isLargeScreen = DisplayUtils.isLandscape(context.resources.configuration),
            ),
        )
    }
    // Collected only while the lifecycle is at least STARTED; the value becomes the pageState that
    // every branch below reads.
    val pageState = pageFlow.collectAsStateWithLifecycle()
    // As PageFragment's onResume: each resume refreshes the page, impression tracking off first.
    LifecycleResumeEffect(viewModel) {
        // The resume effect also runs on the first resume, so the page is reloaded when it is
        // first shown, not only on a return.
        viewModel.impressionTracker.enabled = false
        viewModel.reload()
        // The API needs a pause-or-dispose block, but nothing is undone on pause.
        onPauseOrDispose { }
    }
    // Anything that is not a NavigationModel, null included, is dropped without navigating. The
    // explicit Unit lets the lambda fit the (Any?) -> Unit see-all and section callbacks.
    val open = { navigationModel: Any? ->
        (navigationModel as? NavigationModel)?.createNavigationModel()?.let(onNavigate)
        Unit
    }
    // The click is recorded before any navigation, also for Navigation.None. Deep links start an
    // ACTION_VIEW intent on the context instead of going through a UriHandler.
    val onPlugClick = { plug: Navigable ->
        viewModel.onPlugClicked(plug)
        when (val navigation = plug.navigation) {
            is Navigation.AppNavigation -> open(navigation.navigationModel)
            is Navigation.DeepLink -> try {
                // When no installed activity handles the link's URI, startActivity throws
                // ActivityNotFoundException, which is caught below.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigation.link)))
            } catch (e: ActivityNotFoundException) {
                // The failure is always reported; a toast follows only when the current activity
                // is a FragmentActivity.
                reportNonFatal("Unable to open deeplink", throwable = e)
                (activity as? FragmentActivity)?.let { SelrilixToast.Factory.create(it, it.getString(R.string.error_title)).show() }
            }
            is Navigation.None -> Unit
        }
        Unit
    }
    // Null means that no context menu is shown. A long press on a my-content plug sets it, and a
    // retry clears it.
    val contextMenu = remember { mutableStateOf<ContextMenuModel?>(null) }
    val loginNavigator: LoginNavigator = koinInject()
    // The live-update host's autoUpdate follows the page's loading flag, re-read whenever
    // pageState changes.
    LiveUpdateHost(autoUpdate = pageState.value.isLoading, liveProgramUpdater = koinInject<LiveProgramUpdater>(), wrapperValue = PageLoadingContent) {
        Column(Modifier.fillMaxSize()) {
            // The header is outside the state switch, so it shows in every state, the error state
            // included.
            NavigationStateContent(model, profileStore, onBack, pageState)
            Box(Modifier.fillMaxSize()) {
                val listState = rememberLazyListState()
                // Bottom padding equal to the bottom bar's height lets the last row scroll clear
                // of the bar.
                val padding = PaddingValues(bottom = LocalNrkDimensions.current.bottomBarHeight)
                // Error shows the mobile error view, whose retry calls reload on the same view
                // model.
                when (val state = pageState.value) {
                    is PageState.Error -> ErrorViewMobile(state.error, { viewModel.reload() }, Modifier.testTag("mobile-page-error"))
                    is PageState.PageContent -> if (state.isEmptyContent) {
                        // A content state with empty content shows the centred loader instead of
                        // an empty list.
                        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { NrkLoader() }
                    } else {
                        // Runs each time this branch composes, and only for pages that carry
                        // analytics.
                        state.pageAnalytics?.let { trackScreenByName(it.screenName, it.content) }
                        // Only the sectioned list is given listState; the grid branch draws
                        // SectionItem without it.
                        when (state) {
                            is PageState.SectionedPageState -> pageSections(
                                state.sections,
                                onPlugClick,
                                {},
                                LogImpressionAltReference(viewModel),
                                open,
                                open,
                                { onNavigate(SearchNavigationModelLegacy().createNavigationModel()) },
                                { contextMenu.value = it },
                                CrossDomainFavoriteReference(viewModel),
                                { activity?.let { loginNavigator.launchLogin(it) } },
                                true,
                                padding,
                                Modifier.onSelrilixRequest { request ->
                                    when (request) {
                                        is SelrilixRequest.HalLink -> selrilix.setSelrilixBasedOnContent(request.selrilixUrl, true)
                                        is SelrilixRequest.Identifier ->
                                            selrilix.setSelrilixBasedOnContent(request.selrilixIdentifier, request.didSnapChange)
                                    }
                                },
                                listState,
                            )
                            is PageState.GridPageState ->
                                SectionItem(state.grid, state.topSection, padding, onPlugClick, LogImpressionAltReference(viewModel))
                        }
                        // Drawn in the Box after the list, so the button sits over the content at
                        // the bottom end. It is expanded while the first visible item index is 0,
                        // which is the top of the sectioned list.
                        state.floatingPromotionUiModel?.let { promotion ->
                            val expanded = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
                            PromotionButton(
                                promotion,
                                expanded.value,
                                {
                                    try {
                                        // A promotion link that no app can open is only reported,
                                        // with no toast, unlike a failed plug deep link.
                                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promotion.onClickUrl)))
                                    } catch (e: ActivityNotFoundException) {
                                        reportNonFatal("Unable to open promotion link", throwable = e)
                                    }
                                },
                                Modifier.align(Alignment.BottomEnd).padding(LocalNrkDimensions.current.defaultPageMargin),
                            )
                        }
                    }
                }
                // Placed last in the Box, so the menu draws above the page body.
                contextMenu.value?.let { menu ->
                    FavoriteContextMenuTv(
                        menu,
                        { message -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show() },
                        {
                            // The favourites retry is asked for first, then the menu closes by
                            // clearing its state.
                            viewModel.retryFavorites()
                            contextMenu.value = null
                        },
                    )
                }
            }
        }
    }
}
