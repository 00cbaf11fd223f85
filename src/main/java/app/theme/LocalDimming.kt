package app.theme

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/** How much a dimmed element is darkened (0 none, 1 black); a screen may provide its own. */
val LocalDimming = staticCompositionLocalOf<State<Float>> { mutableFloatStateOf(0.4f) }
