/*
 * Key-event callback that ignores the event and returns the state's current visible flag.
 */
package app.bottomsheet

import androidx.compose.ui.input.key.KeyEvent
import app.ui.compose.SheetState as SeasonScrollState

class SeasonExpandedProvider(private val expandedState: SeasonScrollState) : Function1<KeyEvent, Boolean> {
    override fun invoke(it: KeyEvent): Boolean = expandedState.visible.value
}
