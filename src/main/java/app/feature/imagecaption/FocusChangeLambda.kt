/*
 * Focus-change handler whose behaviour is fixed by the constructor that built it. One variant
 * shows the soft keyboard on gaining focus; the other mirrors focus into a tab menu's overlay
 * flag. Both write focus into a shared MutableState<Boolean>.
 */
package app.feature.imagecaption

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import tv.tabmenu.TabMenuState as ContentTab

class FocusChangeLambda : (Any) -> Any {
    /**
     * Chooses the branch in invoke: 0 for the keyboard variant, 1 for the tab variant.
     */
    private val kind: Int
    private val target: Any?
    private val focusedState: MutableState<Boolean>

    constructor(
        contentTab: ContentTab,
        focusedState: MutableState<Boolean>,
    ) {
        kind = 1
        target = contentTab
        this.focusedState = focusedState
    }

    constructor(
        focusedState: MutableState<Boolean>,
        keyboardController: SoftwareKeyboardController?,
    ) {
        kind = 0
        this.focusedState = focusedState
        target = keyboardController
    }

    override fun invoke(o: Any): Any {
        val focusState = o as FocusState
        when (kind) {
            // Only gaining focus is handled, so the state stays true after focus leaves.
            0 -> {
                if (focusState.isFocused) {
                    focusedState.value = true
                    (target as SoftwareKeyboardController?)?.show()
                }
            }

            else -> {
                (target as ContentTab).setOverlayDismissed(focusState.hasFocus)
                // Uses hasFocus, so focus held by a child also counts, and the overlay flag and
                // the state always end up equal.
                focusedState.value = focusState.hasFocus
            }
        }
        return Unit
    }
}
