package avatarpicker

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import common.showMessage
import design.LocalScreenInfo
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
    // Runs once per composition entry; the hint shows and the picker is marked shown for this
    // profile.
    LaunchedEffect(Unit) {
        viewModel.loadAvatars(navigationModel.profileId)
        showMessage(context, R.string.avatar_hint_text)
        viewModel.setAvatarPickerShown(navigationModel.profileId)
    }
    val backNavigation = navigationModel.backNavigation
    // Back is intercepted only when a back destination exists; otherwise the system default
    // applies.
    if (backNavigation != null) {
        BackHandler { onNavigate(backNavigation) }
    }
    // Loading and null render nothing, so the screen stays empty until avatars load.
    when (val state = viewModel.avatarState.collectAsState().value) {
        is AvatarPickerState.Loaded -> AvatarPickerContent(
            viewModel.selectedAvatar.value,
            state.avatars,
            { viewModel.selectAvatar(it) },
            { viewModel.saveAvatar(navigationModel) },
            { if (backNavigation != null) onNavigate(backNavigation) else onBack() },
            LocalScreenInfo.current.sizeClass
        )
        AvatarPickerState.Loading, null -> Unit
    }
}
