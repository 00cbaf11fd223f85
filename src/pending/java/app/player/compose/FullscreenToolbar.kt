/*
 * Lays out a fullscreen player toolbar as a column holding a row with an optional back button, a
 * weighted title slot and the fullscreen button. Where the title goes depends on the tablet check
 * of the current configuration: on phones it sits inside the row, and on tablets it sits below the
 * row after a medium spacer. The showTitle flag hides it in both layouts. The back button's
 * isVisible flag adds or removes both the button and the spacer after it.
 */
package app.player.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.tasks.DisplayUtils
import app.theme.LocalDimensions
import app.util2.AgeLimitValue
import player.ui.VisibleButtonState

@Composable
fun FullscreenToolbar(
    fullscreenButtonState: VisibleButtonState,
    backButtonState: VisibleButtonState,
    fullscreenButtonOnClick: () -> Unit,
    title: String,
    subtitle: String,
    ageLimit: AgeLimitValue?,
    showTitle: Boolean,
    modifier: Modifier = Modifier
) {
    // Read once, so both title branches see the same value and the title appears in at most one
    // place.
    val isTablet = DisplayUtils.isTablet(LocalConfiguration.current)
    Column(
        modifier = modifier.fillMaxWidth(fraction = 1f),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (backButtonState.isVisible) {
                IconButton(
                    content = ScreenPreviews.screenPreview,
                    onClick = backButtonState.onClick
                )
                Spacer(Modifier.width(LocalDimensions.current.small))
            }
            // The weighted box takes the width the buttons leave over, so the fullscreen button
            // stays at the row's end even when the box is empty.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                if (!isTablet && showTitle) {
                    ToolbarTitle(title, subtitle, ageLimit)
                    Spacer(Modifier.width(LocalDimensions.current.small))
                }
            }
            PlayerFullscreenButton(fullscreenButtonOnClick, fullscreenButtonState)
        }
        // On tablets the title is shown below the button row
        if (isTablet && showTitle) {
            Spacer(Modifier.height(LocalDimensions.current.medium))
            ToolbarTitle(title, subtitle, ageLimit)
        }
    }
}
