/*
 * Semantics block that sets nothing, so invoking it leaves the receiver unchanged.
 */
package app.ui.modifiers

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
