package vibration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * A VibrationHelper for the current context, kept across recompositions and made anew only when
 * the context changes.
 */
@Composable
fun rememberVibrationHelper(): VibrationHelper {
    val context = LocalContext.current
    return remember(context) { VibrationHelper(context) }
}
