/*
 * Runs composable content inside a focusable Box whose key events go to a handler taken from
 * e.h_2.a, or skips to the group end when nothing changed.
 */
package app.focus

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent

internal class FocusableContainer(val content: ComposableLambda) :
    Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Runs the body unless the low two bits of p2 equal 2 and the composer also reports that
        // it may skip.
        if ((p2 and 3) != 2 || !p1.skipping) {
            val focusManager = e.h_2.a(p1)
            // remember, keyed on focusManager, keeps the same bound handler across recompositions
            // until focusManager changes.
            val keyEventHandler = remember(focusManager) { focusManager::bottomBarKeyEvent }
            Box(
                Modifier
                    .onKeyEvent(keyEventHandler)
                    .focusable(),
                propagateMinConstraints = false
            ) {
                content.invoke(p1, 0)
            }
        } else {
            p1.skipToGroupEnd()
        }
    }
}
