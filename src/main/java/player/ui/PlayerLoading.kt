/*
 * Renders the live loading status in two forms: an indicator row and a compact label. Both switch
 * on isBuffering. While buffering, animated dots appear next to the loading caption in live red.
 * Otherwise a play icon, or the live-status text, takes their place. Text colors for StyledText
 * are given as functions from the theme color set to a Color.
 */
package player.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose3.StyledText
import app.theme.LocalAppColors
import app.theme.StringResources
import app.theme.TypographyStyles

@Composable
@JvmName("PlayerLoadingIndicator")
fun PlayerLoadingIndicator(
    isBuffering: Boolean,
    iconSize: Dp,
    padding: Dp,
    spacing: Dp,
    modifier: Modifier = Modifier,
) {
    val red = LocalAppColors.current.liveRed
    // The dots get iconSize plus padding, so they are larger than the icon; an icon of 24dp with
    // padding 8dp gives a 32dp slot.
    val loaderSize = iconSize + padding

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The slot has a fixed size in both states, so the caption beside it keeps its position
        // when buffering toggles.
        Box(modifier = Modifier.size(loaderSize), contentAlignment = Alignment.Center) {
            if (isBuffering) {
                LoadingDots(loaderSize)
            } else {
                Icon(
                    painter = painterResource(R.drawable.ic_play_circle),
                    contentDescription = null,
                    modifier = Modifier.size(iconSize),
                )
            }
        }
        // The caption is the loading string in both states; only its color changes, live red while
        // buffering and the theme's whiteMedium30 otherwise.
        StyledText(
            text = StringResources.getStringResource(R.string.beta_live_loading),
            style = TypographyStyles.cache.current.caption2,
            color = TextColorLambda(isBuffering, red),
        )
    }
}

/**
 * Compact form: when not buffering, shows the live-status caption in the theme's light color. When
 * buffering, shows 16dp dots followed by the loading caption in live red.
 */
@Composable
fun PlayerLoadingLabel(
    isBuffering: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        when (isBuffering) {
            false -> StyledText(
                text = StringResources.getStringResource(R.string.player_live_status),
                style = TypographyStyles.cache.current.caption1,
                color = DefaultTextColorLambda,
            )
            // This branch uses plain Text with a direct color, unlike the StyledText branch above.
            true -> Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                LoadingDots(size = 16.dp)
                Text(
                    text = StringResources.getStringResource(R.string.beta_live_loading),
                    style = TypographyStyles.cache.current.caption1,
                    color = LocalAppColors.current.liveRed,
                )
            }
        }
    }
}
