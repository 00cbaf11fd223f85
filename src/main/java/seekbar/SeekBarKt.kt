/*
 * Entry point of the seek bar: clamps the incoming fractions to 0..1, converts the horizontal
 * padding to pixels and composes the content under a gesture configuration with a one pixel touch
 * slop. SeekBarBody is the drawing half, called from the track content with precomputed pixel
 * sizes; it paints the buffered and progress lines, optional step dots and the thumb, then reports
 * the thumb's x back while drawing.
 */
package seekbar

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import theme.seekBarColors
import app.series.model.LocalDeviceSettings
import app.theme.dpToPx

val seekBarViewConfiguration: ViewConfiguration = ViewConfigurationTouchSettings

@Composable
fun NrkSeekBar(
    value: Float,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (Float) -> Unit,
    dimensions: SeekBarDimensions,
    modifier: Modifier = Modifier,
    steps: Int = if (LocalDeviceSettings.current.enabled) 1 else 0,
    secondaryValue: Float = value,
    fraction: Float? = null,
    values: ImmutableList<Float> = persistentListOf(),
    colors: SeekBarColors = seekBarColors(),
    contentDescription: String? = null,
    onStepChange: ((Int) -> Unit)? = null,
    onDrag: ((Float) -> Unit)? = null,
) {
    // Clamping means inputs such as 1.2 or -0.1 draw as a full or empty track instead of reaching
    // past the canvas.
    val value: Float = value.coerceIn(0f..1f)
    val secondaryValue: Float = secondaryValue.coerceIn(0f..1f)
    val fraction: Float? = fraction?.coerceIn(0f..1f)
    val horizontalPadding: Float = dpToPx(dimensions.horizontalPadding)
    // Gesture detectors inside read LocalViewConfiguration, so drags start after one pixel of
    // movement.
    CompositionLocalProvider(LocalViewConfiguration provides seekBarViewConfiguration) {
        SeekBarContent(
            modifier = modifier,
            dimensions = dimensions,
            values = values,
            horizontalPadding = horizontalPadding,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            colors = colors,
            steps = steps,
            value = value,
            secondaryValue = secondaryValue,
            fraction = fraction,
            onDrag = onDrag,
            onStepChange = onStepChange,
            contentDescription = contentDescription,
        ).invoke()
    }
}

@Composable
fun SeekBarBody(
    colors: SeekBarColors,
    steps: Int,
    value: Float,
    secondaryValue: Float,
    fraction: Float?,
    thumbHeight: Float,
    halfThumbHeight: Float,
    thumbWidth: Float,
    halfThumbWidth: Float,
    trackHeight: Float,
    stepXOffsetOfTrack: ImmutableList<Float>,
    onThumbPositionChange: (Float) -> Unit,
    contentModifier: Modifier,
) {
    // Layers are drawn in order: buffered line, progress line over it, step dots, then the thumb
    // on top.
    Canvas(modifier = contentModifier) {
        val centerY = size.height / 2
        if (fraction != null) {
            drawLine(
                color = colors.bufferedColor,
                start = Offset(0f, centerY),
                end = Offset(size.width * fraction, centerY),
                strokeWidth = trackHeight,
            )
        }
        drawLine(
            color = colors.progressColor,
            start = Offset(0f, centerY),
            end = Offset(size.width * value, centerY),
            strokeWidth = trackHeight,
        )
        // Stored offsets include half a thumb width, which is subtracted here; for values [0.5] on
        // a 360 px track with a 16 px thumb, the stored 188 is drawn at 180, the middle.
        if (steps != 0) {
            stepXOffsetOfTrack.forEach { x ->
                drawCircle(
                    color = colors.pausePointColor,
                    radius = trackHeight,
                    center = Offset(x - halfThumbWidth, centerY),
                )
            }
        }
        // The thumb follows secondaryValue, not value, so it can sit apart from the progress line;
        // by default the two are equal.
        val thumbX = size.width * secondaryValue
        drawRoundRect(
            color = colors.progressColor,
            topLeft = Offset(thumbX - halfThumbWidth, centerY - halfThumbHeight),
            size = Size(thumbWidth, thumbHeight),
            cornerRadius = CornerRadius(halfThumbWidth, halfThumbHeight),
        )
        // Runs in the draw phase, so drag and step callbacks fire when the canvas redraws, not
        // directly on pointer events.
        onThumbPositionChange(thumbX)
    }
}
