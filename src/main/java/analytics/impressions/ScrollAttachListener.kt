/*
 * Ties the detector's coroutine scope and scroll listening to the view's window attachment.
 * Attaching creates a main-thread supervisor scope and registers the scroll listener. Detaching
 * unregisters the listener, cancels the scope with any pending visibility job, and clears both so
 * the next attach starts fresh.
 */
package analytics.impressions

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ScrollAttachListener(
    private val detector: ImpressionDetector,
    private val scrollListener: ScrollChangeListener,
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        val newScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        detector.scope = newScope

        detector.view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onViewDetachedFromWindow(view: View) {
        detector.view.viewTreeObserver.removeOnScrollChangedListener(scrollListener)

        detector.scope?.cancel()
        detector.scope = null
        detector.visibilityJob = null
    }
}
