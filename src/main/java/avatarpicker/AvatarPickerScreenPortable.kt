/*
 * Shows the avatar picker for the profile in the navigation model and wires its actions to an
 * AvatarPickerViewModel supplied by Koin. On first composition it loads that profile's avatars,
 * shows a short hint message and then marks the picker as shown. pickerState decides what is
 * drawn. Only AvatarsPage renders content, fed with the current selection and with callbacks that
 * select, save for the profile, or leave.
 */
package avatarpicker

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import util.showShortToast as showMessage
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import org.koin.androidx.compose.koinViewModel

@Composable
fun AvatarPickerScreenPortable(
    navigationModel: AvatarNavigationModelPortable,
    onNavigate: (NavigationModelPortable) -> Unit,
    onBack: () -> Unit
) {
    val viewModel: AvatarPickerViewModel = koinViewModel()
    val context = LocalContext.current
    // Keyed on Unit, so these three calls run in this order once per entry into composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadAvatars(navigationModel.profileId)
        showMessage(context, R.string.avatar_hint_text)
        viewModel.setAvatarPickerShown(navigationModel.profileId)
    }
    val backNavigation = navigationModel.navigationTargetAfterSelection
    // Back is intercepted only when a follow-up target exists; otherwise the system back press
    // goes to the next handler, while the content's own back callback falls back to onBack.
    if (backNavigation != null) {
        BackHandler { onNavigate(backNavigation) }
    }
    when (val state = viewModel.pickerState.collectAsState().value) {
        is AvatarPickerState.AvatarsPage -> AvatarPickerContent2.avatarPicker(
            viewModel.selectedAvatar.value,
            state.avatars,
            { viewModel.selectAvatar(it) },
            { viewModel.saveSelectedAvatar(navigationModel.profileId) },
            { if (backNavigation != null) onNavigate(backNavigation) else onBack() },
            WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
        )
        // An error state and a not-yet-set state both draw nothing.
        AvatarPickerState.ErrorPage, null -> Unit
    }
}
