/*
 * A semantics block that sets no properties, leaving the node's semantics unchanged.
 */
package app.chromecast.controller

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class EmptySemanticsConfigurer : ((SemanticsPropertyReceiver) -> Unit) {
    override fun invoke(scope: SemanticsPropertyReceiver) = Unit
}
