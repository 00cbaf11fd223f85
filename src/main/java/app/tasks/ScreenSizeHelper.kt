/*
 * Reports an activity's display size in pixels through a companion function; the class only holds
 * a WeakActivityProvider. Width and height are first read from display metrics: the activity's own
 * display from R onward, and the WindowManager default display below that. They are then
 * overwritten by the display's real size, fetched by reflection. If the reflective call fails, it
 * is reported as non-fatal and the metrics values are kept.
 */
package app.tasks

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.common.WeakActivityProvider
import timber.log.Timber
import logging.reportNonFatal

/**
 * Helper for getting device screen size
 */
class ScreenSizeHelper(val activity: WeakActivityProvider) {
    /**
     * Data structure of a screen.
     * @property width in pixels
     * @property height in pixels
     */
    data class ScreenSize(
        val width: Int,
        val height: Int,
    )

    companion object {
        /**
         * Will attempt to get the width and height of @param activity
         * @return [ScreenSize] holding pixel values of [activity]
         *
         * Returns 0,0 if [activity] is null
         */
        fun getScreenSize(activity: FragmentActivity?): ScreenSize {
            if (activity != null) {
                var width: Int
                var height: Int
                val metrics = DisplayMetrics()
                // On R and above, getRealMetrics is read from the activity's display; older
                // versions use getMetrics on the default display.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.display.getRealMetrics(metrics)
                    width = metrics.widthPixels
                } else {
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
                    width = metrics.widthPixels
                }

                val heightMetrics = DisplayMetrics()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    activity.display.getRealMetrics(heightMetrics)
                    height = heightMetrics.heightPixels
                } else {
                    (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(heightMetrics)
                    height = heightMetrics.heightPixels
                }

                try {
                    val point = Point()
                    // getRealSize is looked up by name, so a missing or failing method lands in
                    // the catch with width and height still holding the metrics values.
                    val getRealSize = Display::class.java.getMethod("getRealSize", Point::class.java)
                    val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        activity.display
                    } else {
                        (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    }
                    getRealSize.invoke(display, point)
                    width = point.x
                    height = point.y
                } catch (e: Exception) {
                    reportNonFatal("Get width and height failed", "", e, Timber)
                }

                // Example: metrics gave 1080 by 2200 and getRealSize reports 1080 by 2340, so 1080
                // by 2340 is returned.
                return ScreenSize(width, height)
            }

            return ScreenSize(0, 0)
        }
    }
}
