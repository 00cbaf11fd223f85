/*
 * Supplies the avatar picker's two button labels, white text from string resources, and the focus
 * outline for an avatar plug, which fills the space it is given and is drawn behind with the
 * scheme's light colour.
 */
package avatarpicker

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.theme.ColorSchemeLocal
import app.theme.dpToPx

@Composable
fun CancelButtonLabel() {
    StyledText(text = stringResource(R.string.cancel), color = { white })
}

@Composable
fun RetryButtonLabel() {
    StyledText(text = stringResource(R.string.retry), color = { white })
}

/**
 * Outline around a focused avatar plug, drawn like the profile tiles' avatar outline; an unfocused
 * plug has none.
 */
@Composable
fun AvatarPlugFrame(isFocused: Boolean) {
    // Nothing is composed while unfocused, so the colour state is read only while focused.
    if (isFocused) {
        val colors = ColorSchemeLocal.LocalColorsState.current
        // The stroke is 4 dp in pixels, and the corners are rounded by four times that, 16 dp.
        val outlineWidth = dpToPx(4.dp)
        Spacer(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    drawRoundRect(
                        color = colors.value.light,
                        cornerRadius = CornerRadius(outlineWidth * 4),
                        style = Stroke(width = outlineWidth),
                    )
                },
        )
    }
}
