/*
 * Cross-fades the player controls between the locked and unlocked layouts whenever
 * ChildLockController.childLockEnabled changes. AnimatedContent uses the controller's flag as its
 * target and hands each target value to ChildLockContent, forwarding every other parameter
 * unchanged. Both layouts are anchored to the bottom center, so the outgoing and incoming content
 * line up during the fade.
 */
package player.ui2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import player.ui.VisibleButtonState
import player.ExoPlayerState
import app.player2.ChildLockController
import app.player.ui2.PlayerUiModel

@Composable
fun AnimatedVisibilityScope.ChildLockVisibility(
    viewModel: ChildLockController,
    onChildLockChanged: (Boolean) -> Unit,
    playbackViewModel: ExoPlayerState,
    playerUiModel: PlayerUiModel,
    buttonState: VisibleButtonState,
    subtitlesButtonOnClick: () -> Unit,
    isEnabled: Boolean,
    modifier: Modifier,
    onStartValleLin: () -> Unit,
    onSeekBack: () -> Unit,
    showLoader: Boolean
) {
    // Full width with bottom-center alignment keeps the animated content anchored at the bottom
    // when its height changes between layouts.
    Box(Modifier.fillMaxWidth(1.0f), contentAlignment = Alignment.BottomCenter) {
        // Reading childLockEnabled here starts the transition; the default fadeIn and fadeOut run
        // together, and the label names this animation in tooling.
        AnimatedContent(
            targetState = viewModel.childLockEnabled,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.BottomCenter,
            label = "childLockEnabled"
        ) { childLockEnabled ->
            ChildLockContent(
                childLockEnabled,
                viewModel,
                onChildLockChanged,
                playbackViewModel,
                playerUiModel,
                buttonState,
                subtitlesButtonOnClick,
                isEnabled,
                modifier,
                onStartValleLin,
                onSeekBack,
                showLoader
            )
        }
    }
}
