/*
 * Semantics callback that leaves the receiver untouched and adds no properties.
 */
package app.plug.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsNoOp : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
