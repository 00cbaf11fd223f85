/*
 * A semantics block that adds no properties to its receiver when invoked.
 */
package app.onboarding.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(scope: SemanticsPropertyReceiver) {
        // no-op semantics block
    }
}
