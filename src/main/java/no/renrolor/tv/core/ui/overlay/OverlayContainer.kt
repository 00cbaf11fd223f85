/*
 * Hosts overlay views above their sibling content and keeps the injected OverlayDismissedCallback
 * told whether any overlay is present. Each layout pass publishes that state and switches sibling
 * accessibility on or off. removeView also signals dismissal once the last child is gone.
 */
package no.renrolor.tv.core.ui.overlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.forEach
import app.overlay.OverlayDismissedCallback
import app.tasks.getViewCoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OverlayContainer(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), KoinComponent {
    private val overlayDismissedCallback by inject<OverlayDismissedCallback>()
    /**
     * Only read by setAccessibilityEnabled during onLayout, where a ViewGroup parent is expected;
     * the cast throws otherwise.
     */
    private val parentViewGroup
        get() = parent as ViewGroup

    // Applies the accessibility importance to every sibling of this container
    private fun setAccessibilityEnabled(enabled: Int) {
        parentViewGroup.forEach { view ->
            if (view != this) {
                view.importantForAccessibility = enabled
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        overlayDismissedCallback.isOverlayShowing.value = childCount != 0
        if (childCount != 0) {
            // NO_HIDE_DESCENDANTS hides each sibling and its whole subtree from accessibility
            // services while an overlay is shown.
            setAccessibilityEnabled(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS)
        } else {
            setAccessibilityEnabled(IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        overlayDismissedCallback.isOverlayShowing.value = childCount != 0
        if (childCount == 0) {
            overlayDismissedCallback.liveData.postValue(null)
            // emit suspends, so it runs in a coroutine launched from getViewCoroutineScope rather
            // than directly inside removeView.
            getViewCoroutineScope().launch {
                overlayDismissedCallback.overlayDismissedFlow.emit(Unit)
            }
        }
    }
}
