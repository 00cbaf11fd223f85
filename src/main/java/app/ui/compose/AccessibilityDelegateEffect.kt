package app.ui.compose

import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import player.ui.AccessibilityDelegateRemover
import player.ui.AccessibilityFocusDelegate

/**
 * [androidx.compose.runtime.DisposableEffect] body that sets an
 * [AccessibilityFocusDelegate] calling [callback] on [view] and returns an
 * [AccessibilityDelegateRemover] for [view] as its dispose result.
 */
class AccessibilityDelegateEffect(
    private val callback: () -> Unit,
    private val view: ViewGroup,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Replaces any delegate the view already had; the remover runs on dispose.
        view.accessibilityDelegate = AccessibilityFocusDelegate(callback)
        // Returned as the dispose result, so the delegate is removed when the effect leaves
        // composition.
        return AccessibilityDelegateRemover(view)
    }
}
