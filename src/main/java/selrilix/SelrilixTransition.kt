package selrilix

import app.theme.SelrilixComposeColors
import kotlin.time.Duration
import kotlinx.coroutines.delay

/** Time between two steps of a fade, about one frame at 60 Hz. */
private const val FRAME_MILLIS = 16L

/**
 * Fades from initialColors to targetColors over duration, handing each step to onColors; the
 * last step is always targetColors itself. Cancelling stops the fade at the last step handed out.
 */
suspend fun fadeToColors(
    initialColors: SelrilixComposeColors,
    targetColors: SelrilixComposeColors,
    duration: Duration,
    onColors: suspend (SelrilixComposeColors) -> Unit,
) {
    val colors = ColorInterpolation(initialColors, targetColors)
    val total = duration.inWholeMilliseconds
    val start = System.currentTimeMillis()
    var elapsed = 0L

    while (elapsed < total) {
        onColors(colors.interpolate(elapsed.toFloat() / total))
        delay(FRAME_MILLIS)
        elapsed = System.currentTimeMillis() - start
    }
    onColors(targetColors)
}
