/*
 * Shows the TV avatar picker, optionally preceded by a key-circle transition when the screen data
 * carries transition info. AvatarPickerScreenTv builds remembered navigation callbacks and passes
 * them to AvatarPickerContainerTv. The container loads avatars through the view model, collects
 * the picker state, and switches between the avatar grid, the error screen and an empty spacer.
 * Two saveable flags set the order. Without transition info the picker shows at once. With it, the
 * circle shows first, the picker joins after one second, and the circle is removed one second
 * after that.
 */
package avatarpicker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.login.ProfileTracker
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect
import app.common.NavigationModel
import app.common.PackageInfos.playSound
import app.navigation.tv.MainScreenNavigate
import app.navigation.tv.NavigateUpReference
import kotlinx.coroutines.delay
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import kotlin.time.Duration.Companion.seconds

/**
 * Both flags are saved, so a recreated screen starts from the saved flag values rather than from
 * the initial ones derived from the transition info.
 */
@Composable
fun AvatarPickerContainerTv(
    avatarScreenData: AvatarScreenData,
    onNavigate: (NavigationModel) -> Unit,
    navigateToNextFragment: () -> Unit,
    onNavigateUp: () -> Unit,
    isChildProfile: Boolean,
) {
    val avatarKeyTransitionInfo = avatarScreenData.avatarKeyTransitionInfo

    val animateKeyCircleItemVisible = rememberSaveable {
        mutableStateOf(avatarKeyTransitionInfo == null)
    }
    val animateKeyCircleVisible = rememberSaveable {
        mutableStateOf(avatarKeyTransitionInfo != null)
    }
    // Screen tracking, the view model lookup, avatar loading and the title sound only enter
    // composition once this flag is true, so with a transition they all start one second late.
    if (animateKeyCircleItemVisible.value) {
        TrackScreenEffect(PlayerSource.EditAvatarPicker)
        val viewModel: AvatarPickerViewModel = koinViewModel()
        val profileTracker = koinInject<ProfileTracker>()

        // Keyed on Unit, so avatars load once each time this block enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadAvatars(avatarScreenData.profileId)
        }
        // The picker is recorded as shown only when it was opened because the profile had a
        // placeholder avatar.
        if (avatarScreenData.wasStartedDueToPlaceholderAvatar) {
            LaunchedEffect(Unit) {
                viewModel.setAvatarPickerShown(avatarScreenData.profileId)
            }
        }

        // With a transition the sound plays about 1.5 seconds after the screen opens: one second
        // before this block composes, plus the sound's own half-second delay.
        PlayTitleSound()

        // Collection follows the lifecycle, so state updates are not collected while the screen is
        // below the started state.
        when (val value = viewModel.pickerState.collectAsStateWithLifecycle().value) {
            is AvatarPickerState.AvatarsPage -> AvatarPicker(
                avatars = value.avatars,
                onExitAnimationFinished = AvatarSelectedHandler(
                    pickerState = value,
                    avatarAnalytics = profileTracker,
                    onSkipped = navigateToNextFragment,
                    navModel = avatarScreenData,
                    onAlreadySelected = onNavigateUp,
                    onNavigate = onNavigate,
                    isChildProfile = isChildProfile,
                ),
                onCancelClick = MultiActionRunnable(0, navigateToNextFragment, viewModel),
                onAvatarClick = MultiActionConsumer(0, viewModel, avatarScreenData),
                enabled = value.showCancelButton,
            )

            AvatarPickerState.ErrorPage -> AvatarPickerErrorScreen(
                NavigationThunk(0, viewModel, avatarScreenData)
            )

            // A null state means nothing has loaded yet, and the spacer keeps the area filled
            // until a page arrives.
            null -> Spacer(modifier = Modifier.fillMaxSize())
        }
    }

    // Between the first and second delay both flags are true, so the picker and the circle are
    // composed together.
    if (animateKeyCircleVisible.value) {
        // The circle flag can only start true when transition info exists; this check also narrows
        // the type for the call.
        if (avatarKeyTransitionInfo != null) {
            KeyCircleTransition(transitionInfo = avatarKeyTransitionInfo)
        }
        // Reveal the picker after the key circle animation, then hide the circle.
        LaunchedEffect(Unit) {
            // If this block leaves composition before both delays finish, the coroutine is
            // cancelled and the flags keep whatever values they had reached.
            delay(1.seconds)
            animateKeyCircleItemVisible.value = true
            delay(1.seconds)
            animateKeyCircleVisible.value = false
        }
    }
}

@Composable
fun AvatarPickerScreenTv(
    avatarScreenData: AvatarScreenData,
    navController: MainScreenNavigate,
    navigateUp: NavigateUpReference,
    isChildProfile: Boolean,
) {
    // Remembered per controller so children get a stable lambda and avoid needless recomposition.
    val onNavigate: (NavigationModel) -> Unit = remember(navController) {
        NavModelCallback(navController, 0)
    }
    // Goes back to where device-code login was started from, or navigates up when there is none.
    val navigateToNextFragment = remember(
        avatarScreenData,
        navController,
        navigateUp
    ) {
        // The action is rebuilt whenever any of its three keys changes, so it never holds stale
        // screen data, a stale controller or a stale up-navigation reference.
        NavigationAction(0, avatarScreenData, navController, navigateUp)
    }

    AvatarPickerContainerTv(
        avatarScreenData = avatarScreenData,
        onNavigate = onNavigate,
        navigateToNextFragment = navigateToNextFragment,
        onNavigateUp = navigateUp,
        isChildProfile = isChildProfile,
    )
}

@Composable
fun PlayTitleSound() {
    val context = LocalContext.current
    LaunchedEffect(Unit) {
        // The sound waits 500 ms and plays once each time this composable enters composition;
        // leaving composition before the wait ends cancels it.
        delay(500)
        playSound(context, R.raw.velg_avatar)
    }
}
