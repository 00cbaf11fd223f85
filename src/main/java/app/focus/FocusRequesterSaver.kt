/*
 * Saves a FocusRequesters as a Pair of its tracked focus index and its requester count, for
 * Compose saveable state.
 */
package app.focus

import androidx.compose.runtime.saveable.SaverScope

class FocusRequesterSaver : Function2<SaverScope, FocusRequesters, Any?> {
    override fun invoke(p1: SaverScope, p2: FocusRequesters): Any? {
        return Pair(
            first = p2.focusIndexTracker.intValue,
            second = p2.focusRequesters.size
        )
    }
}
