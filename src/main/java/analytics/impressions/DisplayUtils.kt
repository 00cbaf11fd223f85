/*
 * Reports the display's width and height in pixels so the impression detector can build its screen
 * rectangle. On API 30 (R) and later it reads the real metrics of the context's own display.
 * Earlier versions read the default display through the window manager.
 */
package analytics.impressions

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    @Suppress("DEPRECATION")
    fun getScreenWidth(context: Context): Int {
        val metrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The !! turns a missing display into an exception, so the context must be tied to a
            // display, such as a view's context.
            context.display!!.getRealMetrics(metrics)
            return metrics.widthPixels
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // getMetrics can report a size reduced by system decorations, unlike getRealMetrics,
            // so the two branches may differ on the same screen.
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }
    }

    @Suppress("DEPRECATION")
    fun getScreenHeight(context: Context): Int {
        val metrics = DisplayMetrics()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.display!!.getRealMetrics(metrics)
            return metrics.heightPixels
        } else {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.heightPixels
        }
    }
}
