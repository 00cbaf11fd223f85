package player

import android.app.Activity

/**
 * Holds the orientation saved before the screen was locked and a way to reach the current
 * activity, so the orientation can be put back later.
 */
class ScreenOrientationLock(val activityProvider: () -> Activity?) {
    var previousOrientation: Int? = null
}
