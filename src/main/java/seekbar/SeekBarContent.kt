/*
 * Bundles the seek bar's settings. When invoked in composition, it builds a track content object
 * from them and runs it inside a BoxWithConstraints, so the track can read the measured maximum
 * width. The caller's modifier goes on that box, and every other argument passes through
 * unchanged; only the name changes from steps to stepCount.
 */
package seekbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList

class SeekBarContent(
    private val modifier: Modifier,
    private val dimensions: SeekBarDimensions,
    private val values: ImmutableList<Float>,
    private val horizontalPadding: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (Float) -> Unit,
    private val colors: SeekBarColors,
    private val steps: Int,
    private val value: Float,
    private val secondaryValue: Float,
    private val fraction: Float?,
    private val onDrag: ((Float) -> Unit)?,
    private val onStepChange: ((Int) -> Unit)?,
    private val contentDescription: String?,
) {
    @Composable
    operator fun invoke() {
        // A new track content object is built on each composition; whatever must survive
        // recomposition is held by remember calls inside its invoke, not by this object.
        val content =
            SeekBarTrackContent(
                dimensions = dimensions,
                values = values,
                horizontalPadding = horizontalPadding,
                onValueChange = onValueChange,
                onValueChangeFinished = onValueChangeFinished,
                colors = colors,
                stepCount = steps,
                value = value,
                secondaryValue = secondaryValue,
                fraction = fraction,
                onDrag = onDrag,
                onStepChange = onStepChange,
                contentDescription = contentDescription,
            )
        BoxWithConstraints(modifier = modifier) {
            content(this)
        }
    }
}
