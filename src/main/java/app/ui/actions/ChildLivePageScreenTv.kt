/*
 * Shows the child live page on TV by collecting the view model's state with lifecycle awareness
 * and crossfading between an error-or-empty view, a centered spinner and the success menu. The
 * view model, service and tab menu state come from Koin; each resume starts the super channel, and
 * the screen is tracked as Channels. ChildLivePageScreen turns an optional navigation callback
 * into the NavigationModel handler.
 */
package app.ui.actions

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.rememberTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.common.NavigationModel
import app.epg.ui.ChildEpgState
import app.epg.ui.ChildLivePageViewModel
import androidx.compose.material3.CircularProgressIndicator
import app.ui.compose.InitialFocusContainer
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.navigation.tv.MainScreenNavigate
import selrilix.SelrilixService
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import tv.tabmenu.TabMenuState

val ChildLivePageItemWidth: Dp = 285.dp

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ChildLivePageScreenContainerTv(
    onNavigate: (NavigationModel) -> Unit
) {
    val viewModel =
        koinViewModel<ChildLivePageViewModel>()

    val selrilixService =
        koinInject<SelrilixService>()

    val tabMenuState =
        koinInject<TabMenuState>()

    val uiState =
        viewModel.state.collectAsStateWithLifecycle()

    // Drives the crossfade between the page states emitted by the view model
    val pageTransitionState = remember { MutableTransitionState(uiState.value) }
    // Reassigned on every recomposition so the transition always targets the latest collected
    // state; the remembered value only seeds the first frame.
    pageTransitionState.targetState = uiState.value

    // Fires on each ON_RESUME, so returning to the screen restarts the super channel, not just the
    // first composition.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        StartSuperChannel(tabMenuState, viewModel, selrilixService).invoke()
    }

    TrackScreenEffect(
        screen = PlayerSource.Channels
    )

    val pageState = rememberTransition(pageTransitionState, label = "pageState")

    // contentKey compares state classes, so only a change of kind such as Loading to Success
    // fades; a newer Success recomposes in place.
    pageState.Crossfade(
        modifier = Modifier.fillMaxSize().selrilixBackground(0.dp, BackgroundColorLambda),
        contentKey = { it::class }
    ) { state ->

        when (state) {

            is ChildEpgState.ErrorOrEmpty ->
                ErrorOrEmpty(onNavigate)

            is ChildEpgState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            is ChildEpgState.Success -> {
                // Remembered inside the Success branch, so the focus index is captured when
                // Success first appears and later Success states do not move it.
                val initialFocus = remember { Pair(0, state.initialFocusIndex) }
                InitialFocusContainer(initialFocus) {
                    MenuContent(state, onNavigate, Pair(initialFocus.second, 0))
                }
            }
        }
    }
}

@Composable
fun ChildLivePageScreen(
    navController: MainScreenNavigate?
) {
    // Keyed on navController so the callback stays stable; a null navController or a null
    // createTvNavigationModel result means no navigation.
    ChildLivePageScreenContainerTv(
        onNavigate = remember(navController) { { it.createTvNavigationModel()?.let { model -> navController?.invoke(model) } } }
    )
}
