package analytics.impressions

import android.view.ViewTreeObserver

/** Re-checks the detector's visibility on every scroll of the view tree. */
internal class ScrollChangeListener(
    private val detector: ImpressionDetector,
) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        detector.checkIsVisible()
    }
}
