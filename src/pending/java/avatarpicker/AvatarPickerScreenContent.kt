package avatarpicker

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.navigation.legacy.NavigateToEdit
import app.navigation.legacy.NavigationHandler
import no.renrolor.tv.core.common.NavigationType

@Composable
fun AvatarPickerScreenContent(
    portableNavArgs: NavigateToEdit,
    fragment: AvatarPickerFragment,
    composeView: ComposeView,
) {
    val navigationModel = portableNavArgs.navigationModel
    if (navigationModel != null) {
        // Back is only intercepted when there is a model to return to; otherwise the default back
        // behaviour runs.
        BackHandler {
            NavigationHandler.navigate(fragment.requireActivity(), navigationModel)
        }
    }
    val requestedLayout = portableNavArgs.type
    if (requestedLayout == NavigationType.EDIT_AVATAR_FULLSCREEN) {
        // Keyed on Unit, so the fullscreen call runs once per composition entry and does not
        // repeat on recomposition.
        LaunchedEffect(Unit) {
            fragment.viewModel.onFullscreenOpened(portableNavArgs.userId)
        }
    }
    val pickerState = fragment.viewModel.pickerState.collectAsState().value
    when (pickerState) {
        is AvatarPickerState.AvatarsPage -> {
            // Read directly, not collected, so it is whatever the value holds at this
            // recomposition.
            val selectedAvatar = fragment.viewModel.selectedAvatar.value
            ContentRowView(
                selectedAvatar,
                pickerState.avatars,
                onAvatarSelected = {
                    fragment.viewModel.saveSelectedAvatar(it.id)
                },
                onConfirm = {
                    AvatarPickerFragment.showWelcomeOverlay(fragment, portableNavArgs, fragment.requireActivity())
                },
                onDismiss = {
                    navigationModel?.let { NavigationHandler.navigate(fragment.requireActivity(), it) }
                },
                false,
            )
        }
        // An error or a state that is not loaded yet renders nothing.
        AvatarPickerState.ErrorPage, null -> {
        }
    }
}
