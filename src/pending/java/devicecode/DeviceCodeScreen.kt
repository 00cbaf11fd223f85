package devicecode

import androidx.compose.ui.unit.dp
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import app.common.NavigationModel
import app.common.AppHelper
import app.analytics.tracking.trackScreen
import app.analytics.tracking.PlayerSource
import app.error.ui.ErrorContent
import app.navigation.tv.MainScreenNavigateReference
import app.navigation.tv.NavigateUpReference
import app.player.ui.RoutingLambda
import devicecode.AddChildProfileInfo
import flows.collectIn
import screen.ScreenEffects
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
internal fun DeviceCodeScreenContainerTv(
    deviceCodeScreeData: DeviceCodeScreenData,
    navigateUp: () -> Unit,
    navigateTo: (navigationModel: NavigationModel) -> Unit,
    clearBackStackAndNavigate: (navigationModel: NavigationModel) -> Unit,
    popUpOnClose: Boolean,
    popUpTo: (navigationModel: NavigationModelTv) -> Unit,
) {
    // The screen data is passed as a parameter so the view model is created with it; later
    // recompositions reuse the same instance.
    val viewModel = koinViewModel<DeviceCodeViewModel> { parametersOf(deviceCodeScreeData) }
    val uiState by viewModel.uiState.collectAsState()
    // Handles back for every state that does not register its own handler; viewModel.onBack
    // chooses between clearing the stack and navigating up.
    BackHandler {
        viewModel.onBack(
            deviceCodeScreeData = deviceCodeScreeData,
            clearBackStackAndNavigate = clearBackStackAndNavigate,
            navigateUp = navigateUp,
        )
    }
    ScreenEffects()
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        // Runs on every resume, not only the first, so an EEA status changed while the app was in
        // the background is picked up.
        viewModel.checkEeaStatus()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        // Device code state is reset whenever the screen leaves the foreground, so a code shown
        // before pausing is not reused on return.
        viewModel.resetDeviceCodeState()
    }

    Box(Modifier.selrilixBackground(0.dp) { background }) {
        Crossfade(targetState = uiState, label = "Crossfade device code state") { state ->
            when (state) {
                is DeviceCodeUiState.Loading -> DeviceCodeLoading()

                is DeviceCodeUiState.DeviceCodePage -> {
                    // Called from inside Crossfade content, so it runs whenever this state's
                    // content composes, including during the transition.
                    trackScreen(PlayerSource.LoginDeviceCode)
                    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                    DeviceCodeBody(
                        uiModel = state.deviceCodeUiModel,
                        navigateUp = { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                        onRetry = { viewModel.login(state) },
                    )
                }

                is DeviceCodeUiState.Error -> {
                    val appHelper = koinInject<AppHelper>()
                    ErrorContent(
                        errorUiModel = state.errorUiModel,
                        onRetry = { viewModel.login() },
                        close = { appHelper.close() },
                    )
                }

                is DeviceCodeUiState.HelpScreen -> {
                    // Registered after the outer BackHandler, so while help is shown back closes
                    // help instead of reaching viewModel.onBack.
                    BackHandler { viewModel.hideHelp() }
                    trackScreen(PlayerSource.LoginHelp)
                    Instructions(
                        state.deviceCodeUiModel,
                    ) {
                        viewModel.hideHelp()
                    }
                }

                is DeviceCodeUiState.EEAWaitingScreen -> {
                    trackScreen(PlayerSource.LoginEea)
                    EeaWaitingContent()
                }

                is DeviceCodeUiState.ChildrenLogin -> {
                    trackScreen(PlayerSource.LoginDeviceChildren)
                    NavigationModelHandler(
                        navigationModel = state.deviceCodeUiModel,
                        showWhatIsAChildProfile = viewModel::showWhatIsAChildProfileScreen,
                    )
                }

                is DeviceCodeUiState.DeviceCodeSplit -> {
                    trackScreen(PlayerSource.AddProfileDeviceCode)
                    DeviceCodeSplit(state.deviceCodeUiModel)
                }

                is DeviceCodeUiState.AddChildProfileInfo -> {
                    trackScreen(PlayerSource.AddChildProfileInfoView)
                    // Same precedence as the help screen: back hides the child profile info and
                    // stays on this screen.
                    BackHandler { viewModel.hideWhatIsAChildProfileScreen() }
                    AddChildProfileInfo(
                        handleCloseFragment = viewModel::hideWhatIsAChildProfileScreen,
                    )
                }
            }
        }
    }

    // Collected once for the screen's lifetime; keyed on Unit so recomposition on every uiState
    // change does not restart collection and drop or duplicate navigation events.
    LaunchedEffect(Unit) {
        viewModel.navigationState
            .collectIn(this) { navigationEvent ->
                when (navigationEvent) {
                    is NavigationEvent.NavigationEvent -> {
                        // With popUpOnClose the event's navigation model is ignored and the screen
                        // simply closes, returning to whatever opened it.
                        if (popUpOnClose) {
                            navigateUp()
                        } else {
                            clearBackStackAndNavigate(navigationEvent.navigationModel)
                        }
                    }

                    NavigationEvent.CloseFragment -> navigateUp()

                    is NavigationEvent.DisplayUserInfo -> {
                        val childProfileInfoNavigation = deviceCodeScreeData.childProfileInfoNavigation
                        when {
                            // A caller-supplied return target wins: the stack is popped back to it
                            // and the event's own navigation model is ignored.
                            childProfileInfoNavigation != null -> {
                                popUpTo(childProfileInfoNavigation)
                            }

                            else -> {
                                // Leave this screen first when popUpOnClose is set, so the user
                                // info destination replaces it rather than stacking above it.
                                if (popUpOnClose) navigateUp()
                                navigateTo(navigationEvent.navigationModel)
                            }
                        }
                    }
                }
            }
    }
}

@Composable
fun DeviceCodeScreenContainer(
    navigationModel: DeviceCodeNavigationModelTv,
    navigateUp: NavigateUpReference,
    profileState: MainScreenNavigateReference,
    popUpOnClose: Boolean,
    dispatch: RoutingLambda,
) {
    DeviceCodeScreenContainerTv(
        deviceCodeScreeData = navigationModel.deviceCodeScreenData,
        navigateUp = navigateUp,
        navigateTo = {
            profileState.navigateTo(it)
        },
        clearBackStackAndNavigate = { profileState.clearBackStackAndNavigate(it) },
        popUpOnClose = popUpOnClose,
        popUpTo = dispatch,
    )
}
