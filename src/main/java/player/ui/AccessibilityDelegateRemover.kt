/*
 * Clears the view group's accessibility delegate when the Compose effect that returned this object
 * is disposed.
 */
package player.ui

import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult

internal class AccessibilityDelegateRemover(private val group: ViewGroup) : DisposableEffectResult {
    override fun dispose() {
        group.accessibilityDelegate = null
    }
}
