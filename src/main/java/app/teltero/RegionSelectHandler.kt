/*
 * A semantics block that sets a fixed content description, usable wherever a
 * SemanticsPropertyReceiver.() -> Unit is expected.
 */
package app.teltero

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * Sets the given text as content description.
 */
internal class RegionSelectHandler(private val description: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = description
    }
}
