package profile.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.NavigationModel
import app.error.ui.ErrorViewTv
import feature.login.profile.Profile
import feature.login.profile.UserProfileActionButton
import feature.login.profile.UserProfilesUiState
import feature.login.profile.UserProfilesViewModel
import feature.login.profile.WelcomeMessageAndroidTv
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType

/**
 * The TV profile picker: shows the view model's state and hands its navigation on. Edit
 * navigation goes to [onNavigate]; the destination after a profile is chosen goes to
 * [onLogoAnimation].
 */
@Composable
internal fun ProfileContent(
    isInStartupMode: Boolean,
    onNavigate: (NavigationModel) -> Unit,
    onLogoAnimation: suspend (LogoAnimationType) -> Unit,
    viewModel: UserProfilesViewModel,
    modifier: Modifier?,
    onProfileFocused: ((Profile) -> Unit)?,
) {
    // Both flows are collected only while the screen is started.
    LifecycleStartEffect(viewModel) {
        val navigationJob = lifecycleScope.launch {
            viewModel.events.collect { onNavigate(adaptNavigationModel(it, isInStartupMode)) }
        }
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
        is UserProfilesUiState.ProfilePicker -> UserProfilesContent(
            profileUiModel = state.userProfilesUiModel,
            profileSelected = { ProfileSelectOrDrawLambda(0, viewModel, pendingProfileAgeRestriction)(it.profile) },
            onProfileFocused = onProfileFocused ?: {},
            actionButtonClick = { button ->
                when (button) {
                    UserProfileActionButton.SETTINGS -> onNavigate(NavigationModel(NavigationType.SETTINGS))
                    UserProfileActionButton.ADD_PROFILE -> onNavigate(NavigationModel(NavigationType.DEVICE_CODE))
                    UserProfileActionButton.EDIT_PROFILE, UserProfileActionButton.CANCEL_EDIT_PROFILE -> viewModel.onEditProfileSelected()
                }
            },
            modifier = modifier ?: Modifier,
            setAgeRestrictionTextBubbleShown = remember(viewModel) { LaunchProfileJobReference(viewModel) },
            enabled = true,
        )
        is UserProfilesUiState.Error -> ErrorViewTv(
            model = state.errorUiModel,
            onPrimaryAction = { viewModel.getUserProfiles() },
            // The picker has no screen to go back to, so the secondary button does nothing here.
            onSecondaryAction = {},
        )
        UserProfilesUiState.PrepareForAnimation, null -> Unit
    }
}
