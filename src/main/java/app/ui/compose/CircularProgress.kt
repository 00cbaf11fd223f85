/*
 * Draws a watch-progress ring, with fractions turned into degrees by multiplying by 360.
 * ProgressArcDrawer reads the shared Animatable on each draw, while a LaunchedEffect animates it
 * to the current value and then reports the progress as a percentage.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.Easings
import app.theme.LocalNrkDimensions
import androidx.compose.foundation.Canvas
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.runtime.LaunchedEffect
import ui.model.WatchProgress
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween as AnimationSpecHolder
import androidx.compose.ui.unit.Dp

@Composable
@JvmName("CircularProgress")
fun CircularProgress(
    watchProgress: WatchProgress,
    color: () -> ColorValue,
    onProgress: ((Float) -> Unit)?,
    strokeWidth: Dp = LocalNrkDimensions.current.progressBorder
) {
    // The Animatable is rebuilt only when watchProgress changes, so an initialValue of 0.25 starts
    // the arc at 90 degrees.
    val progress = remember(watchProgress) {
        Animatable(
            watchProgress.initialValue * 360f
        )
    }

    Canvas(
        modifier = Modifier.fillMaxSize(),
        onDraw = remember(color, progress, strokeWidth) { ProgressArcDrawer(color, progress, strokeWidth) }
    )

    // Keyed on the value, so a new value cancels the running animation; the tween lasts 300 ms
    // after a 200 ms delay.
    LaunchedEffect(watchProgress.value) {
        progress.animateTo(
            targetValue = watchProgress.value * 360f,
            animationSpec = AnimationSpecHolder(300, 200, Easings.easeOutEmphasized)
        )

        // Runs only after animateTo returns, so a value of 0.4 reports 40.
        onProgress?.invoke(watchProgress.value * 100)
    }
}
