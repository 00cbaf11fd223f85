/*
 * Installs a delegate on the parent of the hosting Compose view that reports accessibility-focus
 * events, and removes that delegate when the composable leaves the composition.
 */
package player.ui

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalView

@Composable
internal fun observeAccessibilityFocus(
    onViewAccessibilityFocused: () -> Unit,
) {
    val view = LocalView.current
    // The cast throws if the parent is null or is not a ViewGroup.
    val parent = view.parent as ViewGroup

    DisposableEffect(Unit) {
        parent.accessibilityDelegate = AccessibilityFocusDelegate(onViewAccessibilityFocused)

        AccessibilityDelegateRemover(parent)
    }
}
