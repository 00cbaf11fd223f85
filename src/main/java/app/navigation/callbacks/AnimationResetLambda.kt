/*
 * On gaining focus, reports whether the counter was positive, zeroes it, picks the non-animated
 * background and sends 18 onward; other focus states are ignored.
 */
package app.navigation.callbacks

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.focus.FocusState
import app.login4.BackgroundKind

internal class AnimationResetLambda(
    private val onFlagChanged: (Boolean) -> Unit,
    private val onBackgroundChanged: (BackgroundKind) -> Unit,
    private val onValueChanged: (Int) -> Unit,
    private val counter: MutableIntState,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            // Must run before the reset below: a count of 3 reports true, 0 reports false.
            onFlagChanged(counter.intValue > 0)
            counter.intValue = 0
            onBackgroundChanged(BackgroundKind.NonAnimateBackground)
            onValueChanged(18)
        }
    }
}
