/*
 * Draws a channel card's foreground: an optional white-tinted channel logo at the top end, a
 * bottom progress bar for the programme now playing, and a centred day label. Progress is read
 * from the wall clock through a remembered lambda and refreshed by a produceState coroutine.
 */
package app.channelselector.ui

import android.os.Build
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalNrkDimensions
import app.theme.LocalNrkTypography
import app.ui.compose.SelrilixText
import app.ui.compose.ProgressBar
import app.ui.compose.conditional
import app.ui.modifiers.nrkLogoShadow
import channelselector.ChannelLogoShadow
import channelselector.ChannelUiModel
import channelselector.DayLabel
import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds

@Composable
internal fun AnimatedVisibilityScope.AnimatedPlugContent(state: ChannelUiModel) {
    // From API 29 (Q) the logo row has no background; below it, a 20 percent black band sits
    // behind the logo.
    val isApiLevel29OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    Box(modifier = Modifier.fillMaxSize()) {
        state.channelIconWhiteDrawableRes?.let { icon ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .conditional(!isApiLevel29OrAbove) {
                        Modifier.background(Color.Black.copy(alpha = 0.2f))
                    }
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(LocalNrkDimensions.current.xLarge)
                        .width(50.dp)
                        .align(Alignment.TopEnd)
                        .nrkLogoShadow(ChannelLogoShadow.style, 0.2f, 3),
                    contentScale = ContentScale.FillWidth,
                    colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
                )
            }
        }

        val start = state.nowPlayingStart
        // The bar needs both a start and a duration; if either is null, nothing is drawn.
        if (start != null) {
            val duration = state.nowPlayingDuration
            if (duration != null) {
                // Keyed on start and duration so the lambda stays the same instance and
                // produceState restarts only when these change.
                val progressProvider = remember(start, duration) {
                    {
                        // Example: a programme that started 15 minutes ago with a 60-minute
                        // duration gives 0.25; before the start the value is negative, and past
                        // the end it is above 1.
                        val elapsed = (Instant.now().toEpochMilli() - start.toEpochMilli()).milliseconds
                        (elapsed / duration).toFloat()
                    }
                }
                // Seeded synchronously so the first frame shows the current fill rather than zero.
                val progressPercentage by produceState(initialValue = progressProvider(), progressProvider) {
                    value = progressProvider()
                    // Polls every ten seconds and stops once the value reaches 1, so a finished
                    // programme stops polling.
                    ProgressPercentageCoroutine(this, progressProvider)
                }
                ProgressBar(
                    progressPercentage,
                    ProgressBarTrackColor,
                    ProgressBarColor,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .height(6.dp),
                    false,
                    false
                )
            }
        }

        // Tomorrow uses a fixed string; any other non-null label formats a second string with
        // dayLabelArgument; null shows no label.
        val dayLabelText = when (state.dayLabel) {
            null -> null
            DayLabel.Tomorrow -> stringResource(2131886238)
            else -> stringResource(2131886237, state.dayLabelArgument)
        }
        if (dayLabelText != null) {
            SelrilixText(
                dayLabelText,
                Modifier.align(Alignment.Center),
                SelrilixTextColor,
                style = LocalNrkTypography.current.title1
            )
        }
    }
}
