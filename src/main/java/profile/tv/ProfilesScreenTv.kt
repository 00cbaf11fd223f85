package profile.tv

import android.net.Uri
import androidx.compose.animation.AnimatedContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import org.koin.core.context.GlobalContext
import app.common.checkProfileNavigation
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.MainScreenNavigateReference
import app.navigation.tv.NavigateUpReference
import app.navigation2.parseDeepLink
import avatarpicker.NavModelCallback
import feature.login.profile.UserProfilesViewModel
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.UserProfilesScreenDataTv
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.Modifier
import androidx.compose.runtime.key
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.NavigationModel
import app.error.ui.ErrorViewTv
import feature.login.profile.UserProfilesUiState
import feature.login.profile.WelcomeMessageAndroidTv
import kotlinx.coroutines.launch
import app.analytics.login.ProfileTracker
import tv.tabmenu.TabMenuState

/**
 * The profile picker shown as an overlay: its only navigation is going back. Edit, settings and
 * add-profile clicks close it, and a chosen profile closes it once its logo animation has finished.
 */
@Composable
fun ProfilesScreen(model: UserProfilesNavigationModelTv, dependencies: NavigateUpReference) {
    // The view model's definition takes the screen data as its injection parameter.
    val viewModel: UserProfilesViewModel = koinViewModel(parameters = { parametersOf(model.screenData) })
    // Null shows the picker; the chosen profile's animation type replaces it.
    val navigationState = remember { mutableStateOf<LogoAnimationType?>(null) }
    AnimatedContent(navigationState.value) { targetState ->
        ProfileScreenContent(model, dependencies, viewModel, navigationState)(targetState)
    }
}

/**
 * The profile picker as a full screen: edit, settings and add-profile clicks go through
 * [dependencies]; once a profile is chosen, the target after selection is opened through
 * [actions].
 */
@Composable
fun ProfileNavHost(
    model: UserProfilesNavigationModelTv,
    dependencies: MainScreenNavigate,
    actions: MainScreenNavigateReference,
) {
    val viewModel: UserProfilesViewModel = koinViewModel(parameters = { parametersOf(model.screenData) })
    val onNavigate = remember(dependencies) { NavModelCallback(dependencies, 0) }
    ProfileContent(
        model.screenData.isInStartupMode,
        onNavigate,
        { animationType ->
            // A front page target carries the chosen animation type, so the front page plays it.
            val target = when (val next = model.screenData.navigationTargetAfterSelection) {
                is PageNavigationModel.Frontpage -> PageNavigationModel.Frontpage(animationType)
                else -> next
            }
            actions(
                checkProfileNavigation(viewModel.loginRepository, viewModel.userProfilesStorage, target, animationType.showBranoTecAtEnd),
                null,
            )
        },
        viewModel,
        null,
        null,
    )
}

/**
 * Startup profile picker for a deep link: the link in [DeepLinkWithProfilePickerNavigationModel.next]
 * is opened once a profile is chosen.
 */
@Composable
fun ProfileRoute(
    model: DeepLinkWithProfilePickerNavigationModel,
    dependencies: MainScreenNavigate,
    actions: MainScreenNavigateReference,
) {
    // The destination arrives encoded, so it is decoded before parsing.
    val navModel = remember {
        parseDeepLink(Uri.decode(model.next), DeepLinkNavigationModelTv.factory) as DeepLinkNavigationModelTv
    }
    ProfileNavHost(
        UserProfilesNavigationModelTv(UserProfilesScreenDataTv(navModel, isInStartupMode = true)),
        dependencies,
        actions,
    )
}

/**
 * The TV profile picker: shows the view model's state and hands its navigation on. Edit
 * navigation goes to [onNavigate]; the destination after a profile is chosen goes to
 * [onLogoAnimation]. Its callers pass no tab menu state and no tracker; the action buttons' row
 * reads the tab menu state itself.
 */
@Composable
internal fun ProfileContent(
    isInStartupMode: Boolean,
    onNavigate: (NavigationModel) -> Unit,
    onLogoAnimation: suspend (LogoAnimationType) -> Unit,
    viewModel: UserProfilesViewModel,
    tabMenuState: TabMenuState?,
    tracker: ProfileTracker?,
) {
    // Both flows are collected only while the screen is started.
    LifecycleStartEffect(viewModel) {
        val navigationJob = lifecycleScope.launch(block = NavigationCollectCoroutine(viewModel) { onNavigate(adaptNavigationModel(it, isInStartupMode)) })
        val animationJob = lifecycleScope.launch {
            viewModel.profileResults.collect { onLogoAnimation(it) }
        }
        onStopOrDispose {
            navigationJob.cancel()
            animationJob.cancel()
        }
    }
    LaunchedEffect(viewModel) { viewModel.getUserProfiles() }

    // Age of the profile picked in edit mode.
    val pendingProfileAgeRestriction = remember { mutableStateOf<Int?>(null) }
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    when (val state = uiState) {
        UserProfilesUiState.WelcomeMessage -> WelcomeMessageAndroidTv(okClick = remember(viewModel) { CancelAndRelaunchJobReference(viewModel) })
        // Entering or leaving edit mode draws the picker anew, so focus goes to its initial tile again
        // (the button that was pressed leaves the screen).
        is UserProfilesUiState.ProfilePicker -> key(state.userProfilesUiModel.userProfileActionButtons) {
            UserProfilesContent(
                profileUiModel = state.userProfilesUiModel,
                profileSelected = { ProfileSelectOrDrawLambda(0, viewModel, pendingProfileAgeRestriction)(it.profile) },
                onProfileFocused = {},
                // The first commit's handler: settings, another adult's login on the TV, edit mode; each tracked.
                actionButtonClick = remember(viewModel) { UserProfileActionHandler(onNavigate, viewModel, tracker ?: GlobalContext.get().get()) },
                modifier = Modifier,
                setAgeRestrictionTextBubbleShown = remember(viewModel) { LaunchProfileJobReference(viewModel) },
                enabled = true,
            )
        }
        is UserProfilesUiState.Error -> ErrorViewTv(
            model = state.errorUiModel,
            onPrimaryAction = { viewModel.getUserProfiles() },
            // The picker has no screen to go back to, so the secondary button does nothing here.
            onSecondaryAction = {},
        )
        UserProfilesUiState.PrepareForAnimation, null -> Unit
    }
}
