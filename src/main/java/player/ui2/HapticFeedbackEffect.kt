/*
 * Suspending hook that passes the given haptic feedback to the callback.
 */
package player.ui2

import androidx.compose.ui.hapticfeedback.HapticFeedback

suspend fun HapticFeedbackEffect(onHaptic: (HapticFeedback) -> Unit, hapticFeedback: HapticFeedback) {
    onHaptic(hapticFeedback)
}
