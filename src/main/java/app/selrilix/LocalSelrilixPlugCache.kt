package app.selrilix

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether plain texts are clipped to the medium shape like the plugs around them; off unless a
 * provider sets it.
 */
val LocalSelrilixPlugCache = staticCompositionLocalOf { false }
