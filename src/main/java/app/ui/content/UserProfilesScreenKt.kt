/*
 * Shows the profile welcome, picker, error and loading states and turns profile selection into
 * navigation. The route decodes the deep link's next value into a model and wraps it in a
 * startup-mode profiles model. UserProfilesContent gets the view model from Koin, starts
 * UserProfilesContentCollector for the view model's events, and crossfades between UI states. Each
 * visible state reports its own screen to tracking, and the loading state finishes the hosting
 * activity.
 */
package app.ui.content

import android.net.Uri
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavOptions
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.error.ui.ErrorViewMobile
import app.navigation2.parseDeepLink
import app.onboarding.ui.ProfileSelectionPanel
import app.onboarding.ui.ProfileUiState
import app.onboarding.ui.UserProfileWelcomeMessageAdaptive
import app.onboarding.ui.UserProfilesViewModel
import app.ui.system.SystemBarsEffect
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import org.koin.androidx.compose.koinViewModel

/**
 * Entry point for the startup profile flow (welcome screen and picker screen).
 */
@Composable
fun UserProfilesRoute(
    onNavigateWithNavOptions: (NavigationModelPortable, NavOptions) -> Unit,
    navigationModel: DeepLinkWithProfilePickerNavigationModel
) {
    // Extract original destination from deeplink
    val navModel = remember {
        // remember has no key, so decoding and parsing run once per composition entry; a later
        // change to navigationModel.next is not re-parsed.
        val decoded = Uri.decode(navigationModel.next)
        // The cast requires the parser to return a DeepLinkNavigationModelMobile; any other result
        // throws a ClassCastException.
        val parsed = parseDeepLink(decoded, DeepLinkNavigationModelMobile.FACTORY) as DeepLinkNavigationModelMobile
        parsed
    }

    // Build UserProfilesNavigationModel in startup mode
    val startupModel = UserProfilesNavigationModelPortable(navModel, true)

    // The route always passes startup mode as true, unlike UserProfilesScreenDefault, which takes
    // the flag from the model it is given.
    UserProfilesContent(onNavigateWithNavOptions, startupModel, Modifier.fillMaxSize())
}

@Composable
fun UserProfilesContent(
    onNavigateWithNavOptions: (NavigationModelPortable, NavOptions) -> Unit,
    navigationModel: UserProfilesNavigationModelPortable,
    modifier: Modifier,
) {
    val viewModel: UserProfilesViewModel = koinViewModel()

    // Throws IllegalStateException when no activity hosts this composition, because the loading
    // state needs one to finish.
    val activity = requireNotNull(LocalActivity.current)

    // Collect the view model's navigation events while this screen is shown.
    LaunchedEffect(viewModel) {
        // The effect is keyed only on viewModel, so the model and callback from the first launch
        // stay in use across recompositions until the view model changes.
        UserProfilesContentCollector(
            viewModel = viewModel,
            navigationModel = navigationModel,
            onNavigateWithNavOptions = onNavigateWithNavOptions,
        ).collect()
    }

    // Applied on every composition, regardless of which UI state is shown.
    SystemBarsEffect()

    // Render the UI by observing the current UI state in the `viewModel`.
    Crossfade(viewModel.uiState.collectAsState().value, label = "CrossfadeProfileState") { uiState ->
        when (uiState) {
            is ProfileUiState.WelcomeState -> {
                TrackScreenEffect(
                    screen = PlayerSource.ProfileWelcome,
                )
                // OK runs DismissWelcomeFunction, which calls dismissWelcomeScreen on the same
                // view model.
                UserProfileWelcomeMessageAdaptive(
                    okClick = DismissWelcomeFunction(viewModel),
                )
            }
            is ProfileUiState.PickerState -> {
                TrackScreenEffect(
                    screen = PlayerSource.ProfilePickerFullscreen,
                )
                // Clicks on the picker's background are consumed without action.
                ProfileSelectionPanel(
                    uiState.profileItem,
                    { viewModel.selectProfile(it) },
                    modifier.clickable(interactionSource = null, indication = null, onClick = {}),
                )
            }
            is ProfileUiState.ErrorState -> {
                TrackScreenEffect(
                    screen = PlayerSource.ProfilePickerError,
                )
                // The retry action calls listenForIdentities again on the same view model.
                ErrorViewMobile(uiState.error, { viewModel.listenForIdentities() })
            }
            ProfileUiState.LoadingState -> {
                // Finish the activity once this state is shown.
                LaunchedEffect(Unit) {
                    FinishActivityCoroutine(activity).invoke()
                }
            }
            // Before the state flow has a value, nothing is drawn.
            null -> Unit
        }
    }
}

/**
 * Same content as the route, but for callers that already hold a profiles navigation model.
 */
@Composable
fun UserProfilesScreenDefault(
    onNavigateWithNavOptions: (NavigationModelPortable, NavOptions) -> Unit,
    navigationModel: UserProfilesNavigationModelPortable,
) {
    UserProfilesContent(
        onNavigateWithNavOptions = onNavigateWithNavOptions,
        navigationModel = navigationModel,
        modifier = Modifier.fillMaxSize()
    )
}
