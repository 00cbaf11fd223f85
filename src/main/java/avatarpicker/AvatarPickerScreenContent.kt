/*
 * Wires the avatar picker screen to its fragment's view model. It registers a back handler when
 * there is a navigation model to return to, and it records the picker as shown when the layout is
 * fullscreen. It then collects the view model's picker state: an avatars page renders the picker
 * with click, selection and exit callbacks, while the error and null states render nothing.
 */
package avatarpicker

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.navigation.legacy.NavigateToEdit
import navigation.navigateTo
import no.renrolor.tv.core.common.NavigationType

@Composable
fun AvatarPickerScreenContent(
    portableNavArgs: NavigateToEdit,
    fragment: AvatarPickerFragment,
    composeView: ComposeView,
) {
    val navigationModel = portableNavArgs.navigationModel
    if (navigationModel != null) {
        // The handler joins composition only when there is a model, so with a null model back
        // presses fall through to the default handling.
        BackHandler {
            fragment.requireActivity().navigateTo(navigationModel)
        }
    }
    val requestedLayout = portableNavArgs.navigationType
    if (requestedLayout == NavigationType.EDIT_AVATAR_FULLSCREEN) {
        // The Unit key makes this run once each time the effect enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            fragment.viewModel.setAvatarPickerShown(portableNavArgs.key)
        }
    }
    val pickerState = fragment.viewModel.pickerState.collectAsState().value
    when (pickerState) {
        is AvatarPickerState.AvatarsPage -> {
            val selectedAvatar = fragment.viewModel.selectedAvatar.value
            AvatarPickerContent2.avatarPicker(
                selectedAvatar,
                pickerState.avatars,
                onAvatarClick = { fragment.viewModel.selectAvatar(it) },
                onAvatarSelected = ShowToastAction(fragment, portableNavArgs, composeView),
                onExitAnimationComplete = FragmentActionRunner(0, navigationModel, fragment, portableNavArgs),
                0.dp,
            )
        }
        // No UI is drawn while loading or on error, so the screen stays empty.
        AvatarPickerState.ErrorPage, null -> {
        }
    }
}
