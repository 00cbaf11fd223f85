/*
 * Decides when a view counts as seen. Once at least 80% of its area lies inside the screen
 * rectangle left after the window insets, it launches a job that calls the registered callback
 * after one second. If visibility drops first, it cancels that job. The attach listener supplies
 * the coroutine scope, and without a scope no job is launched.
 */
package analytics.impressions

import android.graphics.Rect
import android.view.View
import androidx.core.view.ViewCompat
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ImpressionDetector(val view: View) {
    var scope: CoroutineScope? = null
    var onVisible: (() -> Unit)? = null
    var visibilityJob: Job? = null

    init {
        val listener = ScrollChangeListener(this)
        view.addOnAttachStateChangeListener(ScrollAttachListener(this, listener))
    }

    /**
     * Cancels any pending callback. Only the first registration checks visibility at once; later
     * calls just swap the callback used by the next check.
     */
    fun track(onVisible: () -> Unit) {
        visibilityJob?.cancel()
        visibilityJob = null

        val shouldCheck = this.onVisible == null
        this.onVisible = onVisible
        if (shouldCheck) {
            checkIsVisible()
        }
    }

    fun checkIsVisible() {
        val onVisible = this.onVisible ?: return

        val xy = IntArray(2)
        view.getLocationInWindow(xy)
        val componentVisualSize = view.width * view.height * 0.8f // 80 % overlap threshold

        // Screen area left after subtracting the root window insets
        val insets = ViewCompat.getRootWindowInsets(view)
        val screenRect =
            if (insets != null) {
                val cutoutInsets = insets.getInsets(655)
                val screenWidth = DisplayUtils.getScreenWidth(view.context) - cutoutInsets.right
                val screenHeight = DisplayUtils.getScreenHeight(view.context) - cutoutInsets.bottom

                Rect(
                    cutoutInsets.left,
                    cutoutInsets.top,
                    screenWidth,
                    screenHeight,
                )
            } else {
                Rect(0, 0, DisplayUtils.getScreenWidth(view.context), DisplayUtils.getScreenHeight(view.context))
            }

        // Overlap along x is clamped at zero. Example: a view at x=900 with width 400 and screen
        // right 1080 gives min(1300,1080)-max(900,0)=180.
        val intersectionWidth = max(0, min(xy[0] + view.width, screenRect.right) - max(xy[0], screenRect.left))
        val intersectionHeight = max(0, min(xy[1] + view.height, screenRect.bottom) - max(xy[1], screenRect.top))

        val visibleArea = intersectionWidth * intersectionHeight

        if (visibleArea >= componentVisualSize) {
            // A job that is already set, whether pending or finished, is not replaced. So
            // continued visibility neither restarts the wait nor repeats the callback, and only
            // dropping below the threshold or calling track() clears it.
            if (visibilityJob == null) {
                val job = scope?.launch {
                    delay(1000L)
                    onVisible()
                }
                visibilityJob = job
            }
        } else {
            visibilityJob?.cancel()
            visibilityJob = null
        }
    }
}
