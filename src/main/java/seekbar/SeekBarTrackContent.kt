/*
 * Lays out and wires the interactive track: converts the dp dimensions to pixels, precomputes step
 * offsets and keeps one SeekBarState that both pointer handlers feed. The state maps raw pointer
 * fractions into 0..1 through an input range that excludes the side padding, then hands results to
 * the caller's callbacks. Drawing is left to SeekBarBody, which calls back with the thumb position
 * so drag and step listeners are told; semantics expose the value for accessibility.
 */
package seekbar

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.theme.dpToPx
import kotlin.math.abs

class SeekBarTrackContent(
    private val dimensions: SeekBarDimensions,
    private val values: ImmutableList<Float>,
    private val horizontalPadding: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (Float) -> Unit,
    private val colors: SeekBarColors,
    private val stepCount: Int,
    private val value: Float,
    private val secondaryValue: Float,
    private val fraction: Float?,
    private val onDrag: ((Float) -> Unit)?,
    private val onStepChange: ((Int) -> Unit)?,
    private val contentDescription: String?,
) {

    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        val width: Float = dpToPx(scope.maxWidth)
        val thumbWidth: Float = dpToPx(dimensions.thumbWidth)
        val halfThumbWidth: Float = remember(thumbWidth) { thumbWidth / 2 }
        val thumbHeight: Float = dpToPx(dimensions.thumbHeight)
        val halfThumbHeight: Float = remember(thumbHeight) { thumbHeight / 2 }

        // Last step index seen while drawing. It is null before the first draw and -1 while the
        // thumb is over no step, so returning to the same step reports it again.
        val lastStepIndex: MutableState<Int?> = remember { mutableStateOf(null) }

        val stepXOffsetOfTrack: ImmutableList<Float> =
            remember(values, width, horizontalPadding, halfThumbWidth) {
                // Step values are fractions of the width between the paddings, shifted by half a
                // thumb width; width 400, padding 20, thumb 16 and value 0.5 give 360 * 0.5 + 8 =
                // 188.
                val availableWidth: Float = width - 2 * horizontalPadding
                values.map { x -> x * availableWidth + halfThumbWidth }.toImmutableList()
            }

        // Remembered without keys, so the callbacks it holds are the ones passed on the first
        // composition.
        val state: SeekBarState = remember { SeekBarState(onValueChange, onValueChangeFinished) }

        // Limits pointer positions (fractions of the full width) to the track between the paddings.
        LaunchedEffect(horizontalPadding, width) {
            // Guards the division before layout gives a width; until this runs, the state keeps
            // its 0..1 range. Width 400 and padding 20 give 0.05..0.95, so a pointer at 210 px
            // (0.525) maps to (0.525 - 0.05) / 0.9 ≈ 0.53.
            if (width > 0f) {
                state.inputRange = (horizontalPadding / width)..((width - horizontalPadding) / width)
            }
        }

        val trackHeight: Float = dpToPx(dimensions.trackHeight)

        // Called while drawing with the thumb position; reports drags and step changes.
        val onThumbPositionChange: (Float) -> Unit =
            remember(horizontalPadding, onDrag, halfThumbHeight, halfThumbWidth, stepXOffsetOfTrack, onStepChange) {
                { thumbX: Float ->
                    onDrag?.invoke(thumbX)
                    // A step matches when the thumb is within half a thumb width of its stored
                    // offset; the first match wins, and -1 means none.
                    val stepIndex = stepXOffsetOfTrack.indexOfFirst { position -> abs(position - thumbX) <= halfThumbWidth }
                    if (stepIndex != lastStepIndex.value) {
                        lastStepIndex.value = stepIndex
                        // Moving off all steps updates the stored index but reports nothing.
                        if (stepIndex >= 0) {
                            onStepChange?.invoke(stepIndex)
                        }
                    }
                }
            }

        val contentModifier: Modifier =
            with(scope) { Modifier.align(Alignment.Center) }
                .width(scope.maxWidth)
                .height(maxOf(dimensions.trackHeight, dimensions.thumbHeight))
                .pointerInput(Unit, SeekBarDragHandler(state))
                .pointerInput(Unit, SeekBarTapHandler(state))
                .padding(horizontal = dimensions.horizontalPadding)

        // Accessibility set-progress bypasses the state mapping and onValueChange. It passes the
        // requested value straight to onValueChangeFinished and reports the action as handled.
        val setProgressAction: (Float) -> Boolean =
            remember(onValueChangeFinished) {
                { targetValue: Float ->
                    onValueChangeFinished(targetValue)
                    true
                }
            }

        SeekBarBody(
            colors = colors,
            steps = stepCount,
            value = value,
            secondaryValue = secondaryValue,
            fraction = fraction,
            thumbHeight = thumbHeight,
            halfThumbHeight = halfThumbHeight,
            thumbWidth = thumbWidth,
            halfThumbWidth = halfThumbWidth,
            trackHeight = trackHeight,
            stepXOffsetOfTrack = stepXOffsetOfTrack,
            onThumbPositionChange = onThumbPositionChange,
            contentModifier =
                contentModifier
                    .semantics {
                        this@SeekBarTrackContent.contentDescription?.let { this.contentDescription = it }
                        setProgress { targetValue -> setProgressAction(targetValue) }
                    }
                    .progressSemantics(value = value, valueRange = 0f..1f)
                    .testTag("NrkSeekBarTrackTestTag"),
        )
    }
}
