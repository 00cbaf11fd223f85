package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import app.theme.SelrilixComposeColors as AppColors
import app.theme.Easings
import app.theme.ColorSchemeLocal.LocalColorsState as LocalAppColors

/**
 * Horizontal progress bar drawn on a [Canvas]: a [backgroundColor] track with a
 * [color] fill over the fraction returned by [progress].
 *
 * @param color Color of the filled portion, resolved from the app colors.
 * @param backgroundColor Color of the track, resolved from the app colors.
 * @param progress Filled fraction.
 */
@Composable
fun HorizontalProgressBar(
    modifier: Modifier,
    color: AppColors.() -> Color,
    backgroundColor: AppColors.() -> Color,
    progress: () -> Float,
) {
    val colors = LocalAppColors.current
    Canvas(
        modifier = modifier.semantics {
            // Reports the current fraction against a fixed 0..1 range; progress is not clamped
            // here.
            progressBarRangeInfo = ProgressBarRangeInfo(progress(), 0f..1f)
        },
    ) {
        // Track first, then the fill over it; draw order matters because the fill must cover the
        // track.
        drawRect(color = colors.value.backgroundColor())
        // Fill width is width times progress, e.g. 200 px at 0.25 gives 50 px; values outside 0..1
        // are not clamped.
        drawRect(
            color = colors.value.color(),
            size = Size(size.width * progress(), size.height),
        )
    }
}

/**
 * [HorizontalProgressBar] that animates from its current value to [progress]
 * whenever [progress] changes, starting after a 300 ms delay and running for 300 ms.
 */
@Composable
fun HorizontalProgressWithAnimation(
    modifier: Modifier,
    color: AppColors.() -> Color,
    backgroundColor: AppColors.() -> Color,
    progress: Float,
) {
    // Starts at 0, so the first value also animates in from empty after the delay.
    val animatable = remember { Animatable(0f) }
    HorizontalProgressBar(
        modifier = modifier,
        color = color,
        backgroundColor = backgroundColor,
        progress = { animatable.value },
    )
    // A new progress cancels the running animation and restarts from the current animated value,
    // including the 300 ms delay again.
    LaunchedEffect(progress) {
        animatable.animateTo(
            targetValue = progress,
            animationSpec = tween(
                durationMillis = 300,
                delayMillis = 300,
                easing = Easings.easeDefault,
            ),
        )
    }
}
