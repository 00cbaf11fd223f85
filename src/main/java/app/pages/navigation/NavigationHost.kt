/*
 * Composable entry points for showing a navigation page. renderNavigation gets its services from
 * Koin, builds the page flow from the view model, and passes the collected state into a
 * PageContent inside a BackgroundScaffold. It also shares the key-held flag with descendants as
 * LocalLaunchEnabled and can overlay the player. renderLogoTransition keeps two saveable logo
 * animation states and crossfades between their content. handleDeeplink reports a plug click to
 * the view model, then forwards app navigation to the callback.
 */
package app.pages.navigation

import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import app.common.NavigationModel
import app.di5.isLoading
import app.navigation.tv.MainScreenNavigate
import app.pages.FrontPageSecondaryViewModel
import app.plug.Navigable
import app.plug.Navigation
import app.plugs.LocalLaunchEnabled
import app.plugs.LiveUpdateHost
import app.livetv2.LiveProgramUpdater
import app.player2.PlayerController
import app.preferences2.FeatureFlagProvider
import app.syteto.PagePlugDistribution
import app.syteto.toNavigationPage
import app.tasks.DisplayUtils
import app.theme.deviceTypeOf
import epg.ContextMenuModel
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import selrilix.SelrilixService
import logging.reportNonFatal

@Composable
fun renderNavigation(
    navigationModel: PageNavigationModel,
    onNavigate: (navigationModel: NavigationModel) -> Unit,
    viewModel: FrontPageSecondaryViewModel,
) {
    val sessionRepository = koinInject<SelrilixService>()
    val backgroundController = koinInject<BackgroundController>()
    val features = koinInject<FeatureFlagProvider>()
    val contextMenu = rememberSaveable { mutableStateOf<ContextMenuModel?>(null) }
    // Only a plain Page is laid out compact; the front page and the categories overview are not.
    val compact = when (navigationModel) {
        is PageNavigationModel.Frontpage, is PageNavigationModel.CategoriesOverview -> false
        is PageNavigationModel.Page -> true
    }
    val context = LocalContext.current
    // Keyed on both arguments, so the flow is rebuilt only when one of them changes. The device
    // type and large-screen check are read at that moment and stay fixed for that pair.
    val pageStateFlow = remember(viewModel, navigationModel) {
        val configuration = context.resources.configuration
        viewModel.getPageFlow(
            navigationModel,
            PagePlugDistribution.create(context.deviceTypeOf(), DisplayUtils.isLargeScreen(configuration)),
        )
    }
    // Recomposes this function on every emission, so loading, error and content changes reach both
    // the scaffold and PageContent.
    val pageState = pageStateFlow.collectAsState()
    // Not saveable: after recreation, launching is enabled again.
    val visibleState = remember { mutableStateOf(true) }

    // PageContent writes visibleState from key events, and every composable below reads it here as
    // LocalLaunchEnabled.
    CompositionLocalProvider(LocalLaunchEnabled provides visibleState.value) {
        BackgroundScaffold(
            isLoading = pageState.value.isLoading,
            backgroundController = backgroundController,
            onBack = {},
            content = {
                PageContent(
                    features = features,
                    pageViewModel = viewModel,
                    sessionRepository = sessionRepository,
                    compact = compact,
                    onAction = onNavigate,
                    contextMenu = contextMenu,
                    pageState = pageState,
                    visibleState = visibleState,
                    context = context,
                )()
            },
        )
    }

    // Seeded from startsPlayback but saveable, so once the player is closed it stays closed after
    // recreation, even though the model still asks for playback.
    val showPlayer = rememberSaveable { mutableStateOf(navigationModel.startsPlayback) }
    val playerController = koinInject<PlayerController>()
    if (showPlayer.value) {
        // The overlay is hidden first, then the controller is closed.
        ShowPlayerContent({
            showPlayer.value = false
            playerController.close()
        })
    }
}

@Composable
fun renderLogoTransition(
    navigationModel: PageNavigationModel,
    navController: MainScreenNavigate,
) {
    val viewModel = koinViewModel<FrontPageSecondaryViewModel>()
    val context = LocalContext.current
    // The view model's messages are shown as toasts, as PageContent shows the context menu's.
    CollectEvents(viewModel, null) { event -> Toast.makeText(context, event.resolve(context), Toast.LENGTH_SHORT).show() }
    // The current logo step, driven forward by LogoTransitionContent through this state; saveable,
    // so the step survives recreation.
    val logoType = rememberSaveable { mutableStateOf(navigationModel.toNavigationPage()) }
    val nextLogoType = rememberSaveable { mutableStateOf(navigationModel.nextLogoAnimationType) }
    // As PageFragment's page: the sections read the plug distribution and bring their live
    // programmes up to date through the host.
    LiveUpdateHost(autoUpdate = false, liveProgramUpdater = koinInject<LiveProgramUpdater>(), wrapperValue = PageLoadingContent) {
        // Each change of logoType.value fades the old step's content out and the new one in.
        Crossfade(logoType.value, label = "LogoTransition") { type ->
            LogoTransitionContent(type, navigationModel, navController, viewModel, logoType, nextLogoType)
        }
    }
}

/**
 * onPlugClicked runs for every plug, even when its navigation is None. Only app navigation reaches
 * onNavigate; a deep link is only reported as a non-fatal.
 */
fun handleDeeplink(
    navigation: Navigable,
    viewModel: FrontPageSecondaryViewModel,
    onNavigate: (navigationModel: NavigationModel) -> Unit,
) {
    viewModel.onPlugClicked(navigation)
    when (val nav = navigation.navigation) {
        is Navigation.AppNavigation -> onNavigate(nav.navigationModel)
        is Navigation.DeepLink -> reportNonFatal(
            "Trying to open deeplink on TV, that seems strange",
            "",
            null,
        )
        is Navigation.None -> Unit
    }
}
