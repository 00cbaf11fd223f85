package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the TV shapes local separately from LocalShapes, so providing one does not satisfy reads
 * of the other.
 */
object TvLocalsHolder {
    /**
     * Shapes CompositionLocal for TV; reading it without a provided value throws.
     */
    val tvLocals = staticCompositionLocalOf<NrkShapes> { error("CompositionLocal LocalNrkShapes not present") }
}
