package app.player2

import android.content.pm.ActivityInfo
import app.theme.NrkShapes

// Stops listening for rotation and hands the orientation back to the system
val resetFullscreenOrientation: (FullscreenHelper?) -> Unit = { fullscreenHelper ->
    if (fullscreenHelper != null) {
        fullscreenHelper.orientationListener.disable()
        fullscreenHelper.activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}

/**
 * Picks the extraLarge shape from the theme shapes.
 */
val extraLargeForChildrenSize = fun NrkShapes.() = extraLarge

/**
 * Integer division rounds down, so 7 gives 3.
 */
val halfSize: (Int) -> Int = { it / 2 }
