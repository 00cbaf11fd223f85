package text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

/**
 * A drop shadow drawn under text.
 */
class TextEffect(val shadow: Shadow)

/**
 * A half-transparent black shadow blurred by [blurRadius] pixels.
 */
@Composable
fun rememberTextEffect(blurRadius: Int): TextEffect =
    remember(blurRadius) { TextEffect(Shadow(Color.Black.copy(alpha = 0.5f), blurRadius = blurRadius.toFloat())) }
