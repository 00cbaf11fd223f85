package seekbar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** The seek bar's colours: the played part and the thumb, the buffered part, and the pause points. */
@Immutable
data class SeekBarColors(
    val progressColor: Color,
    val bufferedColor: Color,
    val pausePointColor: Color,
)
