/*
 * Runs the TV device-code login flow. A view model built from the screen data exposes a UI state,
 * which a crossfade renders as one of several sub-screens, and a navigation event stream, which is
 * turned into navigation calls. Each resume calls login() and each pause resets the device-code
 * state, so coming back to the screen starts login again. Back presses reach one screen-wide
 * handler unless the help or child-profile-info state composes its own. DeviceCodeScreenContainer
 * adapts the app's navigation references into the lambdas the inner composable expects.
 */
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
import app.analytics.tracking.TrackScreenEffect
import app.analytics.tracking.PlayerSource
import app.error.ui.ErrorViewTv
import app.navigation.tv.MainScreenNavigateReference
import app.navigation.tv.NavigateUpReference
import graphics.AddChildProfileInfo
import flow.collectIn
import androidx.navigation.navOptions
import app.ui.system.SystemBarsEffect as ScreenEffects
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
    // parametersOf hands the screen data to the view model's Koin definition, so the view model is
    // created for this particular screen data.
    val viewModel = koinViewModel<DeviceCodeViewModel> { parametersOf(deviceCodeScreeData) }
    val uiState by viewModel.uiState.collectAsState()
    // Handles back for every state that does not register its own handler;
    // ExitNavigationAction chooses between clearing the stack and navigating up.
    BackHandler(
        onBack = ExitNavigationAction(
            viewModel = viewModel,
            navigationModel = deviceCodeScreeData,
            navigator = clearBackStackAndNavigate,
            fallbackAction = navigateUp,
        ),
    )
    ScreenEffects()
    // Runs on the first resume and again after every pause. Paired with the reset on pause, this
    // makes returning to the screen call login() again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.login()
    }

    // Clears the device-code state while the screen is paused, so the next resume starts from that
    // reset state.
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
        viewModel.resetDeviceCodeState()
    }

    Box(Modifier.selrilixBackground(0.dp, SelrilixBackgroundColorLambda())) {
        // The crossfade animates whenever uiState changes to a different value, and each branch
        // draws one state.
        Crossfade(targetState = uiState, label = "Crossfade device code state") { state ->
            when (state) {
                is AddChildProfileState.Loading -> DeviceCodeLoading()

                is AddChildProfileState.DeviceCodePage -> {
                    TrackScreenEffect(PlayerSource.LoginDeviceCode)
                    // Cancel sends a synthetic back press through the dispatcher instead of
                    // navigating directly. That way it reaches the same back handler a remote's
                    // back key would, which for this state is the screen-wide exit action.
                    val onBackPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
                    DeviceCodeContent(
                        uiModel = state.deviceCodeUiModel,
                        cancelClick = { onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                        helpClick = { viewModel.showHelp(state) },
                    )
                }

                is AddChildProfileState.Error -> {
                    // Resolved only while the error state is shown. The primary action retries
                    // login, and the secondary action opens the TV settings.
                    val appHelper = koinInject<AppHelper>()
                    ErrorViewTv(
                        model = state.errorUiModel,
                        onPrimaryAction = { viewModel.login() },
                        onSecondaryAction = { appHelper.openTvSettings() },
                    )
                }

                is AddChildProfileState.HelpScreen -> {
                    // Composed after the screen-wide handler, so it takes precedence while help is
                    // visible. Back then closes help instead of leaving the screen.
                    BackHandler { viewModel.hideHelp() }
                    TrackScreenEffect(PlayerSource.LoginHelp)
                    Screen(
                        state.deviceCodeUiModel,
                    ) {
                        viewModel.hideHelp()
                    }
                }

                is AddChildProfileState.EEAWaitingScreen -> {
                    TrackScreenEffect(PlayerSource.LoginEea)
                    DeviceCodeLoading()
                }

                is AddChildProfileState.ChildrenLogin -> {
                    TrackScreenEffect(PlayerSource.LoginDeviceChildren)
                    SalesPitch(
                        uiModel = state.deviceCodeUiModel,
                        onInfoClick = viewModel::showWhatIsAChildProfileScreen,
                    )
                }

                is AddChildProfileState.DeviceCodeSplit -> {
                    TrackScreenEffect(PlayerSource.AddProfileDeviceCode)
                    DeviceCodeSplit(state.deviceCodeUiModel)
                }

                is AddChildProfileState.AddChildProfileInfo -> {
                    TrackScreenEffect(PlayerSource.AddChildProfileInfoView)
                    // Like the help state, back here only hides the child-profile info screen and
                    // keeps the user in the flow.
                    BackHandler { viewModel.hideWhatIsAChildProfileScreen() }
                    AddChildProfileInfo(
                        onBackClicked = viewModel::hideWhatIsAChildProfileScreen,
                    )
                }
            }
        }
    }

    // Keyed on Unit, so collection starts once and is not restarted on recomposition. The
    // parameters it reads, such as popUpOnClose and the navigation lambdas, are the ones captured
    // at first composition.
    LaunchedEffect(Unit) {
        viewModel.navigationState
            .collectIn(this) { navigationEvent ->
                when (navigationEvent) {
                    is DeviceCodeEvent.NavigationEvent -> {
                        // When popUpOnClose is set, the event's navigation model is ignored and
                        // the screen is simply popped.
                        if (popUpOnClose) {
                            navigateUp()
                        } else {
                            clearBackStackAndNavigate(navigationEvent.navigationModel)
                        }
                    }

                    DeviceCodeEvent.CloseFragment -> navigateUp()

                    is DeviceCodeEvent.DisplayUserInfo -> {
                        // If the screen data names a destination to pop back to, that destination
                        // wins and the event's own model is not used.
                        val childProfileInfoNavigation = deviceCodeScreeData.popUpToOnClose
                        when {
                            childProfileInfoNavigation != null -> {
                                popUpTo(childProfileInfoNavigation)
                            }

                            else -> {
                                // Popping first removes the device-code screen, so the target is
                                // pushed in its place and not on top of it.
                                if (popUpOnClose) navigateUp()
                                navigateTo(navigationEvent.navigationModel)
                            }
                        }
                    }

                    // A null value on navigationState means there is no pending event, so it is
                    // ignored.
                    null -> Unit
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
    dispatch: (navigationModel: NavigationModelTv) -> Unit,
) {
    // Both lambdas drop the call silently when createTvNavigationModel returns null. The
    // clear-stack variant pops everything up to and including the graph root (popUpTo(0) with
    // inclusive) before navigating.
    DeviceCodeScreenContainerTv(
        deviceCodeScreeData = navigationModel.deviceCodeScreenData,
        navigateUp = navigateUp,
        navigateTo = {
            it.createTvNavigationModel()?.let { model -> profileState(model, null) }
        },
        clearBackStackAndNavigate = {
            it.createTvNavigationModel()?.let { model ->
                profileState(model, navOptions { popUpTo(0) { inclusive = true } })
            }
        },
        popUpOnClose = popUpOnClose,
        popUpTo = dispatch,
    )
}
