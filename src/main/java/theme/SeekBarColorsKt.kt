package theme

import androidx.compose.runtime.Composable
import app.theme.ColorSchemeLocal
import seekbar.SeekBarColors

/** The seek bar's colours in the current colour scheme: white progress over a dimmed buffer. */
@Composable
fun seekBarColors(): SeekBarColors {
    val colors = ColorSchemeLocal.LocalColors.current
    return SeekBarColors(
        progressColor = colors.white,
        bufferedColor = colors.whiteMedium30,
        pausePointColor = colors.light,
    )
}
