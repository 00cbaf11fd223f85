/*
 * Animates a vertical offset for the bottom part of the TV series screen, following the shared
 * scroll state. When the top has focus outside a full-screen trailer, the target is
 * bottomOffsetWhenTopIsFocused rounded to pixels; by default that is -(36 + 16) = -52 dp, so
 * content moves up. In every other case it returns to zero. bottomOffsetSpec is a separate linear
 * 700 ms tween for other callers.
 */
package series.tv

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.IntOffset
import feature.login.profile.dpToPxRounded
import series.common.FocusState as SeriesScrollState

@Composable
internal fun rememberAnimatedBottomOffset(
    scrollState: SeriesScrollState,
): State<IntOffset> {
    // Read from the composition local, so a provider higher in the tree can change the distance.
    val animatedOffset =
        dpToPxRounded(SeriesDimensionsLocal.LocalSeriesDimensions.current.bottomOffsetWhenTopIsFocused)
    return animateIntOffsetAsState(
        targetValue =
        when (scrollState) {
            SeriesScrollState.Bottom, SeriesScrollState.NotInitialized ->
                IntOffset(0, 0)

            is SeriesScrollState.Top ->
                if (scrollState.trailerInFullScreen) IntOffset(0, 0) else
                    IntOffset(0, animatedOffset)
        },
        // Delayed only when the top has focus outside a full screen trailer
        animationSpec =
        when (scrollState) {
            SeriesScrollState.Bottom, SeriesScrollState.NotInitialized ->
                tween(durationMillis = 700)
            is SeriesScrollState.Top ->
                if (scrollState.trailerInFullScreen) {
                    tween(durationMillis = 700)
                } else {
                    // The move starts 700 ms after focus reaches the top, so the full shift ends
                    // at 1400 ms.
                    tween(
                        durationMillis = 700,
                        delayMillis = 700,
                    )
                }
        },
        label = "animateBottomOffset",
    )
}

/**
 * Generic, so one spec can animate any value type, with linear easing instead of the tween
 * default.
 */
internal fun <T> bottomOffsetSpec(): TweenSpec<T> =
    tween(
        durationMillis = 700,
        easing = LinearEasing,
    )
