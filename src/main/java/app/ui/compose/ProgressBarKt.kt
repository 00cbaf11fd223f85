package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Easings
import app.theme.SelrilixComposeColors
import app.theme.LocalShapes
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import modifiers.conditional

/**
 * A progress bar that can be used to show the progress of a sequence.
 * @param progress The value between 0 and 1
 * @param progressColor The color of the progress
 * @param fillColor The color of the background
 * @param modifier You can add some margins to the bar
 * @param clipToShape If true, the bar is clipped to the theme shape
 * @param animate If true, the progress will grow on entry
 */
@Composable
fun ProgressBar(
    progress: Float,
    progressColor: (SelrilixComposeColors) -> Color,
    fillColor: (SelrilixComposeColors) -> Color,
    modifier: Modifier,
    clipToShape: Boolean = true,
    animate: Boolean = true,
) {
    // The clip shape comes from the theme's medium shape and only applies when clipToShape is
    // true.
    val shape = LocalShapes.current.medium

    Box(modifier = modifier.conditional(clipToShape) { Modifier.clip(shape) }) {
        // When animate is true the bar starts at 0 and grows to the first progress value;
        // otherwise it starts at progress, so the first animation has nothing to do.
        val animatedProgress = remember { Animatable(initialValue = if (animate) 0f else progress) }

        // Restarts on every progress change and animates from the current value, so the bar moves
        // smoothly to the new value.
        LaunchedEffect(progress) {
            // Values above 1 are capped at 1 so the bar never overflows; negative values are not
            // clamped here.
            val limitedProgress = if (progress > 1) 1f else progress
            animatedProgress.animateTo(targetValue = limitedProgress, animationSpec = tween(500, easing = Easings.easeOutEmphasized))
        }

        // The fill box covers the whole area, and the progress box drawn after it sits on top.
        Box(modifier =
            Modifier
                .fillMaxSize()
                .selrilixBackground(0.dp, fillColor))

        Box(modifier =
            Modifier
                .fillMaxWidth(animatedProgress.value)
                .fillMaxHeight()
                .selrilixBackground(0.dp, progressColor))
    }
}
