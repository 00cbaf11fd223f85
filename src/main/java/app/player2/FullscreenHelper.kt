/*
 * Forces the activity into sensor landscape or sensor portrait, then listens to the device's
 * physical rotation to decide when to release that lock. forceLandscape and updateOrientation set
 * requestedOrientation and enable the shared orientationListener. On each sensor reading, the
 * listener checks the system auto-rotate setting. If the device is physically turned to match the
 * forced orientation, it hands control back to the system and disables itself. Every step needs a
 * live activity; when the activity provider returns null, the call does nothing.
 */
package app.player2

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener
import androidx.lifecycle.lifecycleScope
import app.common.WeakActivityProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullscreenHelper(
    val activity: WeakActivityProvider,
    context: Context
) {

    /**
     * Shared by both public methods. It stays enabled until onOrientationChanged disables it or
     * resetFullscreenOrientation does.
     */
    val orientationListener = OrientationListener(context)

    /** The activity whose orientation is set. */
    val activityProvider: WeakActivityProvider get() = activity

    /** Forces landscape; the sensor takes over again once the device is turned that way. */
    fun forceLandscape() {
        activity()?.let { activity ->
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            orientationListener.enable()
        }
    }

    // Toggles between a forced landscape and a forced portrait orientation
    fun updateOrientation() {
        activity()?.let { activity ->
            activity.requestedOrientation =
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                else
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            orientationListener.enable()
        }
    }

    inner class OrientationListener(context: Context) : OrientationEventListener(
        context,
        SensorManager.SENSOR_DELAY_NORMAL
    ) {
        override fun onOrientationChanged(orientation: Int) {
            activity()?.let { activity ->
                val isAutoRotateEnabled = Settings.System.getInt(
                    activity.contentResolver,
                    Settings.System.ACCELEROMETER_ROTATION, 0
                ) == 1

                // True within 15° of 90 or 270. For example, 280 % 180 = 100 gives true, while
                // ORIENTATION_UNKNOWN (-1) gives -1 and false.
                val portraitOrientation = orientation % 180 in 75..105
                // True within 15° of 0 or 180 (0–15, 165–195, 345–359). The unknown check is
                // needed because (-1 + 15) % 180 = 14 would otherwise match.
                val reverseAngle = orientation != ORIENTATION_UNKNOWN && (orientation + 15) % 180 in 0..30

                val fullscreenAndReverseAngle =
                    activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            && reverseAngle
                val portraitAndValidAngle =
                    activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                            && portraitOrientation

                // This branch releases the lock only once the physical angle agrees with the
                // requested orientation.
                if (isAutoRotateEnabled && (fullscreenAndReverseAngle || portraitAndValidAngle)) {
                    activity.lifecycleScope.launch {
                        // The listener is disabled right away, but the reset to UNSPECIFIED runs
                        // 500 ms later in lifecycleScope. It is dropped if that scope is cancelled
                        // first.
                        delay(500)
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                    disable()
                } else if (!isAutoRotateEnabled && (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR)) {
                    // With auto-rotate off, the current angle picks a fixed choice. For example,
                    // 100 gives landscape, and 20 or -1 gives portrait.
                    activity.requestedOrientation = if (orientation % 180 in 45..135)
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    else
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    disable()
                }
            }
        }
    }
}
