/*
 * Accessibility delegate that calls a callback each time a child asks to send an
 * accessibility-focused event, then hands the event on to the default handling.
 */
package player.ui

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent

internal class AccessibilityFocusDelegate(
    private val onViewAccessibilityFocused: () -> Unit,
) : View.AccessibilityDelegate() {
    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent,
    ): Boolean {
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) onViewAccessibilityFocused()
        // Returning the default result keeps the event's normal handling, so the callback only
        // observes it.
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
