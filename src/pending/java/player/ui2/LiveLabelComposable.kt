/*
 * Shows the live label on the player and lets a tap on it jump playback to the live position.
 */
package player.ui2

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import player.PlayerLoadingLabel

@Composable
private fun LiveLabelComposable(playbackState: PlayerSeekBarMobileState) {
    val isLiveLabelVisible = playbackState.isLiveLabelVisible()
    // Null interaction source and indication make the label clickable with no ripple, while
    // Role.Button still announces it as a button to accessibility services.
    val labelModifier = Modifier
        .testTag("LiveLabelTestTag")
        .clickable(
            interactionSource = null,
            indication = null,
            role = Role.Button,
            onClick = playbackState::seekToLive
        )
    PlayerLoadingLabel(
        isLiveLabelVisible = isLiveLabelVisible,
        modifier = labelModifier
    )
}
