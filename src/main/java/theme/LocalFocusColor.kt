package theme

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colour that marks the focused element. White, the colour focusOutline draws with, unless a
 * screen provides another.
 */
val LocalFocusColor = staticCompositionLocalOf<State<Color>> { mutableStateOf(Color.White) }
