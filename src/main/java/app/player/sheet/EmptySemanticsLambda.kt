package app.player.sheet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block that sets no properties.
 */
class EmptySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Passed where a semantics block is required but no properties should be added.
     */
    override fun invoke(s: SemanticsPropertyReceiver) {
        // Intentionally empty.
    }
}
