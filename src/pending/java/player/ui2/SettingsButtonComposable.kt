/*
 * Shows a settings icon button, tagged for UI tests, that runs onSettingsVisible when tapped.
 */
package player.ui2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

@Composable
private fun SettingsButtonComposable(onSettingsVisible: () -> Unit) =
    RefView(
        onClickAction = onSettingsVisible,
        modifier = Modifier.testTag("PlayerSettingsButtonTestTag")
    ) {
        // The null content description leaves the icon without a spoken label.
        Icon(painter = painterResource(R.drawable.player_settings), contentDescription = null)
    }
